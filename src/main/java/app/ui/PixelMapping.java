/*
 * Immutable pairing of a primary and a fallback sprite with an offset and a scale; derived is the
 * bounds centre of primary, or of fallback when primary is null.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PixelMapping {
    public final AnimatedSprite fallback;
    public final float scale;
    public final Vector3 offset;
    public final Vector3 derived;
    public final AnimatedSprite primary;

    public PixelMapping(AnimatedSprite primary, AnimatedSprite fallback, Vector3 offset, float scale) {
        // At least one sprite must be non-null, or getBounds throws NullPointerException.
        AnimatedSprite source = primary != null ? primary : fallback;
        this.primary = primary;
        this.fallback = fallback;
        this.derived = source.getBounds().getCenter();
        this.offset = offset;
        this.scale = scale;
    }
}
