/*
 * Draws on top of other objects, binds its first texture when one exists, and places its model at
 * a given position plus a fixed offset.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class DevGameObject extends SceneObject {

    /** Scratch vector reused by {@link #updateTransform(Vector3)}. */
    public static final Vector3 tempVector = new Vector3();

    public DevGameObject(Scene scene, float scale) {
        super(scene, "DevGameObject", scale, null);
        this.setDrawOnTop(true);
        if(!this.textures.isEmpty()) {
            this.bindTexture(0, true);
        }
    }

    /** Updates the model transform from {@code pos} plus a fixed offset. */
    @Override
    public final void updateTransform(Vector3 pos) {
        Matrix4 transform = this.transform;
        Vector3 offset = tempVector;
        float x = pos.x;
        float y = pos.y;
        float z = pos.z;
        offset.x = x;
        offset.y = y;
        offset.z = z;
        // For pos (1, 2, 3) the translation becomes (1, 2.15, 2.95); the shared static scratch
        // vector is overwritten by every call.
        transform.setTranslation(offset.add(0.0F, 0.15F, -0.05F));
    }
}
