package app.ui;

import com.badlogic.gdx.math.Vector3;

public interface CursorFactory {
    /**
     * Builds a Vector from a scalar and a 3D point.
     */
    public Vector createView(float value, Vector3 point);
}
