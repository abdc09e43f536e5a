package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

/**
 * A camera With a perspective projection.
 *
 */
public class PerspectiveCamera extends Camera
{
    /**
     * the field of view of the height, in degrees, the field of view for the width will be calculated according to the
     * aspect ratio.
     */
    public float fieldOfView = 67;

    /**
     * Constructs a new {@link PerspectiveCamera} with the given field of view and viewport size. See
     * {@link #fieldOfView} for the difference between vertical and horizontal field of view.
     *
     * @param fieldOfViewY the field of view of the height in degrees.
     * @param viewportWidth the viewport width
     * @param viewportHeight the viewport height
     */
    public PerspectiveCamera (float fieldOfViewY, float viewportWidth, float viewportHeight)
    {
        this.fieldOfView = fieldOfViewY;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        update();
    }

    public PerspectiveCamera ()
    {
    }

    @Override
    public final void update()
    {
        updateProjection(true);
    }

    /**
     * Recalculates the projection, view and combined matrices of this camera, and the inverse combined matrix if
     * requested.
     */
    public final void updateProjection (boolean updateFrustum)
    {
        // Absolute values, so planes may be set with either sign.
        float near = Math.abs(this.near);
        float far = Math.abs(this.far);
        // Horizontal field of view follows from aspect; a zero viewport height gives an infinite
        // or NaN aspect.
        float aspect = viewportWidth / viewportHeight;

        projection.idt();
        // 0.0174532... is pi/180; e.g. 67 degrees gives 1/tan(33.5 degrees), about 1.51.
        float focalLength = (float)(1.0 / Math.tan((fieldOfView * 0.017453292519943295) / 2.0));
        // near - far is negative for normal planes and zero when they are equal, which makes z and
        // w non-finite.
        float depth = near - far;
        float x = focalLength / aspect;
        float y = focalLength;
        float z = (far + near) / depth;
        float w = (far * 2.0f * near) / depth;
        float[] values = projection.val;
        values[0] = x;
        values[1] = 0;
        values[2] = 0;
        values[3] = 0;
        values[4] = 0;
        values[5] = y;
        values[6] = 0;
        values[7] = 0;
        values[8] = 0;
        values[9] = 0;
        values[10] = z;
        // Copies -z into w for the perspective divide; the array is column-major, so index 14 is
        // the translation term.
        values[11] = -1;
        values[12] = 0;
        values[13] = 0;
        values[14] = w;
        values[15] = 0;

        view.setToLookAt(position, tmpVector.set(position).add(direction.x, direction.y, direction.z), up);

        combined.set(projection.val);
        // combined = projection * view, so points are transformed by view first.
        Matrix4.mul(combined.val, view.val);

        if (updateFrustum)
        {
            // The inverse is computed only when asked, since inverting the matrix costs more than
            // building it.
            invProjectionView.set(combined.val);
            Matrix4.inv(invProjectionView.val);
            frustum.update(invProjectionView);
        }
    }

    public final Vector3 tmpVector = new Vector3();
}
