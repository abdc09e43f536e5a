package app.ui;

/**
 * Keeps the source width and stretches the height to the target height.
 */
public final class StretchWidthBounds extends GameConstants {
    @Override
    public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
        Vector2 bounds = GameConstants.sharedA;
        bounds.x = width;
        bounds.y = targetHeight;
        return bounds;
    }
}
