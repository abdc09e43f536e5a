/*
 * A scene sprite that is active from creation and places itself at the given vector shifted by (0,
 * 0.1, -0.1).
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class RabbitSprite extends SceneSprite {
    public static final Vector3 scratchVector = new Vector3();

    public RabbitSprite(Scene scene) {
        super(scene,
              "CNYRabbitGameObject",
              0.3F,
              null);
        setActive(true);
    }

    @Override
    public final void applyRotation(Vector3 rotation) {
        Matrix4 tr = this.transform;
        Vector3 scratch = scratchVector;
        scratch.x = rotation.x;
        scratch.y = rotation.y;
        scratch.z = rotation.z;
        // The shared static scratch vector is overwritten on each call, so the caller's vector is
        // never changed; only the transform's translation is set.
        tr.setTranslation(scratch.add(0.0F, 0.1F, -0.1F));
    }
}
