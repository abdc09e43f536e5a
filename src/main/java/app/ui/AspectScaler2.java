/*
 * Scales width×height uniformly so it fits inside the target size while keeping its aspect ratio,
 * and writes the result into the shared sharedA vector, which each call overwrites.
 */
package app.ui;

public final class AspectScaler2 extends GameConstants
{
    @Override
    public final Vector2 createBounds(final float width, final float height, final float targetWidth, final float targetHeight) {
        float scale;
        // The side that binds is chosen by comparing aspect ratios: 100x50 into 200x200 gives 1 >
        // 0.5, so scale is 2 and the result is 200x100.
        if (targetHeight / targetWidth > height / width) {
            scale = targetWidth / width;
        }
        else {
            scale = targetHeight / height;
        }
        final Vector2 sharedA;
        (sharedA = GameConstants.sharedA).x = width * scale;
        sharedA.y = height * scale;
        return sharedA;
    }
}
