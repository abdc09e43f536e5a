package app.ui;

/**
 * Its constructors keep no vertex data; the array built from f is discarded.
 */
public final class FloatVertexData extends Region {
    public FloatVertexData() {
        this(new float[0]);
    }

    public FloatVertexData(final float[] f) {
        new app.ui.FloatArray(f);
    }

    public FloatVertexData(final app.ui.FloatArray floatArray) {}
}
