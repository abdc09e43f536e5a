package app.ui;

public final class CharSetCodec extends BaseTextLayout {
	/**
	 * Wraps the design characters in a CharTable before passing them on with the color map and
	 * size.
	 */
	public CharSetCodec(int width, int height, int mode, char[] colorMap, char[] design) {
		super(colorMap, new CharTable(design), width, height, mode);
	}
}
