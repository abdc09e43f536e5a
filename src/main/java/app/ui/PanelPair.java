package app.ui;

public final class PanelPair {

	/**
	 * Both states derive from the same parent state; the two differ only in the hover flag.
	 */
	public final AnimationState primarySprite;

	public final AnimationState secondarySprite;

	public RenderContext target;
	public int offsetX;
	public int offsetY;

	/**
	 * The parent state is shared, not copied: both states read through to it.
	 */
	public PanelPair(AnimationState frame) {
		(primarySprite = new AnimationState(frame)).set(TableView.HOVER, false);
		(secondarySprite = new AnimationState(frame)).set(TableView.HOVER, true);
	}

}
