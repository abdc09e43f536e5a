package app.ui;

/**
 * Its constructors keep no vertex data; the array built from f is discarded.
 */
public final class FloatVertexData extends RegionBase {
    /**
     * The growing vertex list that QuadBatch, CylinderMesher and RingMeshBuilder2 write into: data
     * holds the floats, offset the count written so far. The code doesn't give these members.
     */
    public float[] data = new float[16];
    public int offset;

    /** Makes room for count more floats. */
    public void ensureCapacity(final int count) {
        if (offset + count > data.length) {
            data = java.util.Arrays.copyOf(data, Math.max(offset + count, data.length * 2));
        }
    }

    public void ensureVertexCapacity(final int count) {
        ensureCapacity(count);
    }

    /** Appends count floats of vertices from index start, after those written so far. */
    public void setVertices(final int start, final int count, final float[] vertices) {
        ensureCapacity(count);
        System.arraycopy(vertices, start, data, offset, count);
        offset += count;
    }

    public FloatVertexData() {
        this(new float[0]);
    }

    public FloatVertexData(final float[] f) {
        new com.badlogic.gdx.utils.FloatArray(f);
    }

    public FloatVertexData(final com.badlogic.gdx.utils.FloatArray floatArray) {}
}
