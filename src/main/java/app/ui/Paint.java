package app.ui;

/**
 * Something the theme can draw at a place: an image, a frame, a gradient, a colour. The state
 * tells which variant to draw (hover, pressed, ...); it may be null.
 */
public interface Paint {
    int getWidth();

    int getHeight();

    /** Draws at the natural size. */
    void draw(Canvas canvas, Chooser state, int x, int y);

    /** Draws stretched or tiled to the given size. */
    void draw(Canvas canvas, Chooser state, int x, int y, int width, int height);

    /** A copy drawn with the given tint laid over this one's. */
    Paint withTint(Color3 tint);

    /** The texture area this paint draws from, or null when it draws none. */
    TextureRegion getRegion();
}
