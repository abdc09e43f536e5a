package app.ui;

/**
 * The base of the screen viewports (ScreenBase, ScaledScreen): a world of at least width x height
 * units, at most maxWidth x maxHeight where those are positive, shown through the camera in the
 * screen rectangle viewWidth x viewHeight at offsetX/offsetY. onResize fits the world to a new
 * screen size; updateLayout applies the rectangle and sizes the camera to the content.
 */
public abstract class ViewportBase {
    /** The world's minimum size, in world units. */
    public final float width;
    public final float height;
    /** The world's maximum size; 0 leaves it unbounded. */
    public float maxWidth;
    public float maxHeight;
    /** The screen rectangle, in pixels. */
    public int offsetX;
    public int offsetY;
    public int viewWidth;
    public int viewHeight;
    /** The world size that the camera shows, in world units. */
    public float contentWidth;
    public float contentHeight;
    public final ViewportCamera camera;

    public ViewportBase(float width, float height, ViewportCamera camera) {
        this.width = width;
        this.height = height;
        this.contentWidth = width;
        this.contentHeight = height;
        this.camera = camera;
    }

    public abstract void onResize(int screenWidth, int screenHeight);

    public abstract void updateLayout(boolean centerCamera);
}
