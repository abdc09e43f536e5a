/*
 * Three constructors take nothing, a float array or a FloatVertexData; the no-argument one passes
 * an empty array.
 */
package app.ui;

public final class FloatVertexList extends RegionBase {

    public FloatVertexList() {
        this(new float[0]);
    }

    public FloatVertexList(float afloat[]) {
        new FloatVertexData(afloat);
    }

    public FloatVertexList(FloatVertexData vn) {
    }
}
