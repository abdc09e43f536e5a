package app.ui;

/**
 * Leaves the source size as it is.
 */
public final class NoScaleBounds extends GameConstants {
    @Override
    public final Vector2 createBounds(float width, float height, float targetWidth, float targetHeight) {
        Vector2 bounds = GameConstants.sharedA;
        bounds.x = width;
        bounds.y = height;
        return bounds;
    }
}
