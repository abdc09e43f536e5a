/*
 * Bit field over a CharProps, built with 1, whose field values come from source.lookup while state
 * extraction always yields 29.
 */
package app.ui;

public final class LimitedCounter extends BitField {

	public final CharProps source;

	public LimitedCounter(CharProps source) {
		super(source, 1);
		this.source = source;
	}

	@Override
	public final int extractField(int v) {
		return source.lookup(v);
	}

	@Override
	public final int extractFieldFromState(int v) {
		return 29;
	}

}
