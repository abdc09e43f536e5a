package app.ui;

/**
 * Its constructors keep no vertex data; the array built from f is discarded.
 */
public final class FloatVertexData extends RegionBase {
    public FloatVertexData() {
        this(new float[0]);
    }

    public FloatVertexData(final float[] f) {
        new com.badlogic.gdx.utils.FloatArray(f);
    }

    public FloatVertexData(final com.badlogic.gdx.utils.FloatArray floatArray) {}
}
