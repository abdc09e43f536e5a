package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * A scene object with a glow of one color (OrangeGlowEffect). The code doesn't give this base:
 * its plainest form from that subclass. The flag sets it active, the float is its scale; the
 * color and the animation indices are kept, as nothing in the code shows how they are drawn.
 */
public abstract class GlowEffectBase extends SceneSprite {
    /** Shared scratch vector for applyDrift, so not reentrant. */
    public static final Vector3 scratch = new Vector3();
    public final Color color;
    public final int[] animationIds;

    public GlowEffectBase(Scene scene, Color color, boolean active, float scale, int[] animationIds) {
        super(scene, "GlowEffect", scale, null);
        this.color = color;
        this.animationIds = animationIds;
        setActive(active);
    }

    /** Places the object at position, as applyRotation; the subclass adds its own offset. */
    public void applyDrift(Vector3 position) {
        applyRotation(position);
    }
}
