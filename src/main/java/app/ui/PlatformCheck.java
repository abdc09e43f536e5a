package app.ui;

// Reads a boolean flag and applies it as the low-power setting.
public final class PlatformCheck extends BaseRecord {

	public boolean isLowPower;

	@Override
	public final void read() {
		// Only a byte value of 1 counts as low power; any other value clears it.
		this.isLowPower = reader.get() == 1;
	}

	/** The window's display settings that the flag goes to (TutorialState's); the code doesn't give this member. */
	public final DisplaySettings getSettings() {
		return GameGlobals.tutorialState.displaySettings;
	}

	@Override
	public final void apply() {
		getSettings().setLowPower(this.isLowPower);
	}
}
