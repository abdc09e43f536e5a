package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * A camera with a perspective projection: fieldOfView is the vertical angle in degrees, and the
 * aspect comes from the viewport. CameraRig builds its orbit on it.
 */
public class BaseCamera extends Camera {
    public float fieldOfView = 67;
    public final Vector3 tmp = new Vector3();

    public BaseCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
        this.fieldOfView = fieldOfView;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    @Override
    public void update() {
        update(true);
    }

    /** The tabbed screens' name for update. */
    public final void updateProjection(boolean updateFrustum) {
        update(updateFrustum);
    }

    /** The frustum is only worked out again when asked, as culling needs it and moves do not. */
    public void update(boolean updateFrustum) {
        projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
        view.setToLookAt(position, tmp.set(position).add(direction), up);
        combined.set(projection).mul(view);
        if (updateFrustum) {
            invProjectionView.set(combined).inv();
            frustum.update(invProjectionView);
        }
    }

    /** Moves the camera by offset. */
    public void setTransform(Vector3 offset) {
        position.add(offset);
    }

    /** Turns direction towards the point, keeping up at a right angle to it. */
    public void setTarget(float x, float y, float z) {
        tmp.set(x, y, z).sub(position).nor();
        if (tmp.isZero()) return;
        float dot = tmp.dot(up);
        // Looking straight along up (or down) leaves no plane to keep up in: up takes the old
        // direction instead.
        if (Math.abs(dot - 1) < 0.000000001f) up.set(direction).scl(-1);
        else if (Math.abs(dot + 1) < 0.000000001f) up.set(direction);
        direction.set(tmp);
        tmp.set(direction).crs(up);
        up.set(tmp).crs(direction).nor();
    }

    public void rotate(Vector3 axis, float degrees) {
        direction.rotate(axis, degrees);
        up.rotate(axis, degrees);
    }

    /** Swings the camera around point: position and the view turn together. */
    public void rotateAround(Vector3 point, Vector3 axis, float degrees) {
        tmp.set(point).sub(position);
        position.add(tmp);
        rotate(axis, degrees);
        tmp.rotate(axis, degrees);
        position.sub(tmp);
    }
}
