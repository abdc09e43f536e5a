package app.ui;

/**
 * Scales the source, keeping its aspect ratio, until its width fills the target width.
 */
public final class FillWidthBounds extends GameConstants {
    @Override
    public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
        float scale = targetWidth / width;
        Vector2 bounds = GameConstants.sharedA;
        bounds.x = width * scale;
        bounds.y = height * scale;
        return bounds;
    }
}
