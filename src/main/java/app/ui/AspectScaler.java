/*
 * Scales a base size to a target width while keeping its aspect ratio; for example, 800×600 scaled
 * to width 400 gives 400×300.
 */
package app.ui;

public final class AspectScaler extends GameConstants {
    @Override
    public final Vector2 createBounds(float baseWidth, float baseHeight, float targetWidth, float scale) {
        float ratio = targetWidth / baseWidth;
        AspectScaler.SCRATCH.x = baseWidth * ratio;
        AspectScaler.SCRATCH.y = baseHeight * ratio;
        // Returns the shared SCRATCH vector, so each call overwrites the result of the previous
        // one.
        return SCRATCH;
    }
}
