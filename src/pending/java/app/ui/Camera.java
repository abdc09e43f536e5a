package app.ui;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Matrix4;

/**
 * What a camera holds: where it stands and looks, its viewport and clipping planes, and the
 * matrices that update works out from them (combined is projection times view).
 */
public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public final Frustum frustum = new Frustum();
    public float near = 1;
    public float far = 100;
    public float viewportWidth = 0;
    public float viewportHeight = 0;

    /** Works the matrices and the frustum out again from the fields above. */
    public abstract void update();
}
