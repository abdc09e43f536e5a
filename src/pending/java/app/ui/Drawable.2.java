package app.ui;

/**
 * Something with a fixed size that can paint itself row by row or as a rectangle.
 */
public interface Drawable {

    int getWidth();

    int getHeight();

    void drawRow(Canvas canvas, Rect viewport, int x, int y);

    void drawRect(Canvas canvas, Chooser model, int x, int y, int width, int height);

    Drawable withContext(Color3 palette);

    TextureRegion getPalette();
}
