/*
 * An orange glow on a scene whose color targets first get blending and an alpha test. The drift
 * position is raised by 0.05 on y before the base effect uses it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class OrangeGlowEffect extends GlowEffectBase {

    @Override
    public final void applyDrift(final Vector3 vector3) {
        // Works on the shared static scratch vector, so the caller's vector is not changed.
        final Vector3 scratch = GlowEffectBase.scratch;
        scratch.x = vector3.x;
        scratch.y = vector3.y;
        scratch.z = vector3.z;
        scratch.add(0.0f, 0.05f, 0.0f);
        super.applyDrift(scratch);
    }

    /**
     * Runs inside the constructor's super call, before the base effect sees the scene, adding
     * BlendState(1.0) and an alpha test at 0.01 to every color target in hs.
     */
    public static Scene addFadeEffects(final Scene scene) {
        BagIterator it = scene.hs.iterator();
        while (it.hasNext()) {
            final ColorTarget colorTarget = (ColorTarget) it.next();
            colorTarget.add(new BlendState(1.0f));
            colorTarget.add(new MaterialAttribute(MaterialAttribute.AlphaTest, 0.01f));
        }
        return scene;
    }

    public OrangeGlowEffect(final Scene scene) {
        super(addFadeEffects(scene), Color.ORANGE, true, 0.7f, new int[]{
                3, 4, 5
        });
    }
}
