package app.ui;

/**
 * Stretches the source to the target size, aspect ratio not kept (GameConstants.palette, the
 * scaling images and the stage view use by default).
 */
public final class StretchBothBounds extends GameConstants {
    @Override
    public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
        Vector2 bounds = GameConstants.sharedA;
        bounds.x = targetWidth;
        bounds.y = targetHeight;
        return bounds;
    }
}
