package app.ui;

/**
 * Scales the source, keeping its aspect ratio, until its height fills the target height.
 */
public final class FillHeightBounds extends GameConstants {
    @Override
    public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
        float scale = targetHeight / height;
        Vector2 bounds = GameConstants.sharedA;
        bounds.x = width * scale;
        bounds.y = height * scale;
        return bounds;
    }
}
