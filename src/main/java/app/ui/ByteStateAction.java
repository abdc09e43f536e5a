/*
 * Reads a single byte and, when applied, sets it as the clock's month override.
 */
package app.ui;

public final class ByteStateAction extends BaseRecord {
	public byte tickValue;

	@Override
	public final void read() {
		tickValue = reader.get();
	}

	@Override
	public final void apply() {
		Clock3.INSTANCE.setMonthOverride(this.tickValue);
	}
}
