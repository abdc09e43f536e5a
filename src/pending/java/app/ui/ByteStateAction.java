package app.ui;

public final class ByteStateAction extends BaseRecord {
	public byte tickValue;

	@Override
	public final void readState() {
		tickValue = ByteReader.get();
	}

	@Override
	public final void applyState() {
		Clock3.INSTANCE.setMonthOverride(this.tickValue);
	}
}
