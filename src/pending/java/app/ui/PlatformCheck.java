package app.ui;

// Reads a boolean flag and applies it as the low-power setting.
public final class PlatformCheck extends BaseRecord {

	public boolean isLowPower;

	@Override
	public final void checkPlatform() {
		// Only a byte value of 1 counts as low power; any other value clears it.
		this.isLowPower = ByteReader.get() == 1;
	}

	@Override
	public final void applySettings() {
		getSettings().setLowPower(this.isLowPower);
	}
}
