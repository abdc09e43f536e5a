package app.ui;

// Reads a boolean flag and applies it as the low-power setting.
public final class PlatformCheck extends BaseRecord {

	public boolean isLowPower;

	@Override
	public final void read() {
		// Only a byte value of 1 counts as low power; any other value clears it.
		this.isLowPower = reader.get() == 1;
	}

	@Override
	public final void apply() {
		getSettings().setLowPower(this.isLowPower);
	}
}
