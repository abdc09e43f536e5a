/*
 * A two-bit BitField over a CharProps source. extractField returns 1 when the source bits, shifted
 * right by 26, are at least 60, and otherwise 0. extractFieldFromState always returns 1.
 */
package app.ui;

public final class ScaleLayer extends BitField {

	public final CharProps source;

	public ScaleLayer(CharProps source) {
		super(source, 2);
		this.source = source;
	}

	@Override
	public final int extractField(int state) {
		return source.readBits(state, 2) >>> 26 >= 60 ? 1 : 0;
	}

	@Override
	public final int extractFieldFromState(int state) {
		return 1;
	}

}
