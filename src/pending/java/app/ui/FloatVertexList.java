package app.ui;

public final class FloatVertexList extends Region {

    public FloatVertexList() {
        this(new float[0]);
    }

    /**
     * The VertexData built here is not kept by this object.
     */
    public FloatVertexList(float afloat[]) {
        new VertexData(afloat);
    }

    public FloatVertexList(VertexData vn) {
    }
}
