/*
 * Places a scene sprite created active with scale-like argument 0.9f, moving it to the given
 * position plus a fixed offset each time applyRotation is called.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class CnyTigerObject extends SceneSprite {

    /**
     * All instances share this one vector, so calls to applyRotation must not overlap.
     */
    public static final Vector3 SCRATCH_VECTOR = new Vector3();

    public CnyTigerObject(Scene scene) {
        super(scene, "CNYTigerGameObject", 0.9f, null);
        this.setActive(true);
    }

    @Override
    public final void applyRotation(Vector3 position) {
        // Copying into the scratch vector keeps the caller's position unchanged, because add
        // changes its receiver in place. For example, a position of (1, 0, 0) yields a translation
        // of (1.025, 0.25, -0.25).
        Matrix4 transform = this.transform;
        Vector3 scratch = CnyTigerObject.SCRATCH_VECTOR;
        scratch.x = position.x;
        scratch.y = position.y;
        scratch.z = position.z;
        transform.setTranslation(scratch.add(0.025f, 0.25f, -0.25f));
    }
}
