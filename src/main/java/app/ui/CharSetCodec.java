package app.ui;

public final class CharSetCodec extends BaseTextLayout {
	/**
	 * Wraps the design characters in a CharArrayView before passing them on with the color map and
	 * size.
	 */
	public CharSetCodec(int width, int height, int mode, char[] colorMap, char[] design) {
		super(colorMap, new CharArrayView(design), width, height, mode);
	}

	/** Value width code 1 (16-bit values), as TrieBase.fromBuffer reads it. */
	@Override
	public final int getValueWidth() {
		return 1;
	}
}
