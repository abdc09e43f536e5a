package app.ui;

import com.badlogic.gdx.math.Frustum;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;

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
    // The shader setters read these names; the code doesn't say which matrix or vector each
    // stands for, so each names one of the fields above (a guess: the plainest pairing).
    public final Matrix4 matrix = projection;
    public final Matrix4 target = view;
    public final Matrix4 value = combined;
    public final Vector3 offset = up;
    public final Vector3 focus = direction;
    public final Vector3 SP = position;
    public float near = 1;
    public float far = 100;
    public float viewportWidth = 0;
    public float viewportHeight = 0;

    /** Works the matrices and the frustum out again from the fields above. */
    public abstract void update();

    /**
     * Turns the camera towards the point (x, y, z); up is kept square to the new direction. A point
     * at the camera's own position leaves it as it is.
     */
    public void lookAt(float x, float y, float z) {
        Vector3 toward = new Vector3(x, y, z).sub(position).nor();
        if (toward.isZero()) return;
        float dot = toward.dot(up);
        if (Math.abs(dot - 1) < 0.000000001f) {
            // Looking straight along up: the old direction, reversed, becomes up.
            up.set(direction).scl(-1);
        } else if (Math.abs(dot + 1) < 0.000000001f) {
            up.set(direction);
        }
        direction.set(toward);
        Vector3 right = new Vector3(direction).crs(up);
        up.set(right).crs(direction).nor();
    }

    /**
     * Turns a point of the world into window coordinates of the given viewport (y upwards, z from
     * 0 at the near plane to 1 at the far one), in place, through the combined matrix.
     */
    public Vector3 project(Vector3 point, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        float[] v = {point.x, point.y, point.z};
        Matrix4.prj(combined.val, v);
        point.x = viewportWidth * (v[0] + 1) / 2 + viewportX;
        point.y = viewportHeight * (v[1] + 1) / 2 + viewportY;
        point.z = (v[2] + 1) / 2;
        return point;
    }

    /** As project over the whole window. */
    public Vector3 project(Vector3 point) {
        return project(point, 0, 0, ServiceRegistry.assetLoader.getWidth(), ServiceRegistry.assetLoader.getHeight());
    }

    /** The pick ray that getPickRay fills; each call overwrites it. */
    public final Ray ray = new Ray(new Vector3(), new Vector3());

    /**
     * The ray from the near to the far plane under a window point (y downwards, as the mouse gives
     * it) of the given viewport, through the inverse of the combined matrix.
     */
    public Ray getPickRay(float screenX, float screenY, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        float x = (screenX - viewportX) * 2 / viewportWidth - 1;
        float y = (viewportHeight - (screenY - viewportY) - 1) * 2 / viewportHeight - 1;
        ray.origin.set(x, y, -1).prj(invProjectionView);
        ray.direction.set(x, y, 1).prj(invProjectionView).sub(ray.origin).nor();
        return ray;
    }
}
