package app.ui;

public interface CursorFactory {
    /**
     * Builds a Vector from a scalar and a point.
     */
    public Vector createView(float value, Vector point);
}
