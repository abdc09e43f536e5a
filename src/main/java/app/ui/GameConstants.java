package app.ui;

public abstract class GameConstants {

	public static final Vector2 sharedA = new Vector2();
	public static final Holder sharedB = new Holder();
	/** The same shared result under the names the fill presets use. */
	public static final Vector2 sharedResult = sharedA, SCRATCH = sharedA, SHARED_POINT = sharedA;

	public static final AspectFitViewport defaults;

	public abstract Vector2 createBounds(float x, float y, float width, float height);

	public static final GameConstants palette;

	static {
		// the other presets are only created, not kept
		new AspectScaler2();
		defaults = new AspectFitViewport();
		new FillWidthBounds();
		new FillHeightBounds();
		palette = new StretchBothBounds();
		new PointFactory2();
		new StretchWidthBounds();
		new NoScaleBounds();
	}

}
