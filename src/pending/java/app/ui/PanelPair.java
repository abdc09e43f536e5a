package app.ui;

public final class PanelPair {

	/**
	 * Both sprites are built from the same frame and given the default style; the two differ only
	 * in the boolean passed to setStyle.
	 */
	public final Sprite primarySprite;

	public final Sprite secondarySprite;

	public Batch target;
	public int offsetX;
	public int offsetY;

	/**
	 * The frame is copied into two new sprites instead of being shared.
	 */
	public PanelPair(Sprite frame) {
		(primarySprite = new Sprite(frame)).setStyle(SpriteStyles.DEFAULT, false);
		(secondarySprite = new Sprite(frame)).setStyle(SpriteStyles.DEFAULT, true);
	}

}
