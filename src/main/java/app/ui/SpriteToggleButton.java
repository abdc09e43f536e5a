/*
 * Fixed-size widget that keeps its own width and height and applies them as preferred, minimum and
 * current size; on attach it sets its state listener to 1 on touch or mobile platforms and to 0
 * otherwise.
 */
package app.ui;

public final class SpriteToggleButton extends Widget3 {

	public final LayoutCache stateListener;

	public int width = 0;

	public int height = 0;

	public SpriteToggleButton(int width, int height) {
		this(width, height, 0);
	}

	/**
	 * The third argument is not read.
	 */
	public SpriteToggleButton(int width, int height, int unused) {
		super();

		this.stateListener = new LayoutCache(this);

		setComponentName("spritetogglebutton");

		this.width = width;
		this.height = height;

		setPreferredSize(width, height);
		setMinSize(width, height);
		resize(width, height);
	}

	public final LayoutCache getStateListener() {
		return stateListener;
	}

	@Override
	public final void onMove(UpdateHook params) {
		// Only positive limits replace the stored size, and nothing is applied until relayout()
		// runs.
		int maxWidth = params.get("maxWidth", false, Integer.class, 0);
		int maxHeight = params.get("maxHeight", false, Integer.class, 0);

		if (maxWidth > 0) {
			width = maxWidth;
		}
		if (maxHeight > 0) {
			height = maxHeight;
		}
	}

	@Override
	public final void onPress(UpdateHook params) {
		// Empty.
	}

	@Override
	public final void onRelease(UpdateHook params) {
		// Empty.
	}

	/**
	 * Returns the stored field, which can differ from the applied size after onMove.
	 */
	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final int getHeight() {
		return height;
	}

	/**
	 * Sets both sides to 64, whatever the arguments are.
	 */
	public final void resetSize(int newWidth, int newHeight) {
		width = 64;
		height = 64;
	}

	@Override
	public final void relayout() {
		setPreferredSize(width, height);
		setMinSize(width, height);
		resize(width, height);
	}

	@Override
	public final void onAttach(Event event) {
		int state = GameGlobals.isTouchOrMobile() ? 1 : 0;
		stateListener.setState(state);
	}
}
