package app.ui;

/**
 * The upper-left 3x3 part of a column-major 4x4 matrix array, read and written in place.
 */
public final class Mat3 {
    public final float[] values;

    public Mat3(float[] values) {
        this.values = values;
    }

    public float get(int row, int column) {
        return this.values[column * 4 + row];
    }

    public void set(int row, int column, float value) {
        this.values[column * 4 + row] = value;
    }
}
