/*
 * Scene sprite whose transform translation follows a given position, offset by +0.15 on y and
 * -0.15 on z.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class OffsetTransformObject extends SceneSprite {

    /**
     * Shared scratch vector, so applyRotation is not reentrant or thread safe.
     */
    public static final Vector3 tmpVector = new Vector3();

    public OffsetTransformObject(Scene scene) {
        super(scene, "CNYOxGameObject", 0.45f, null);
        setActive(true);
    }

    @Override
    public final void applyRotation(Vector3 position) {
        Matrix4 matrix = transform;
        Vector3 v = tmpVector;
        // A null check only; it has no other effect.
        v.getClass();
        float tx = position.x;
        float ty = position.y;
        float tz = position.z;
        Vector3 input = v;
        input.x = tx;
        input.y = ty;
        input.z = tz;
        // For position (1, 2, 3) the translation becomes (1, 2.15, 2.85); only the shared scratch
        // vector changes, not the caller's.
        v = input.add(0.0f, 0.15f, -0.15f);
        matrix.setTranslation(v);
    }
}
