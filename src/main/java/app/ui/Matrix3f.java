package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

import java.io.Serializable;

/**
 * A basic three by three column-major matrix.
 *
 */
public final class Matrix3f implements Serializable {
    private static final long serialVersionUID = 7907569533774959788L;
    public final float[] values = new float[9];
    public final float[] buffer;

    /** Constructs an identity matrix */
    public Matrix3f() {
        // The spare buffer starts with a 1 in its last slot; nothing in this class writes to it
        // afterwards.
        buffer = new float[9];
        buffer[8] = 1.0f;
        setIdentity();
    }

    /**
     * Copy constructor
     *
     * @param pt The matrix to copy (cannot be null)
     */
    public Matrix3f(Matrix3f pt) {
        buffer = new float[9];
        buffer[8] = 1.0f;
        setFrom(pt);
    }

    /**
     * Constructs a matrix from the given float array. The array must have at least 9 elements; the first 9 will be
     * copied.
     *
     * @param values The float array to copy. Remember that this matrix is in column major order. (cannot be null)
     */
    public Matrix3f(float[] values) {
        buffer = new float[9];
        buffer[8] = 1.0f;
        setFromArray(values);
    }

    /**
     * Multiplies matrix a by matrix b and stores the result in a.
     * <p>
     * a = a * b
     * @param a The left matrix and destination
     * @param b The right matrix
     */
    public static void mul(final float[] a, final float[] b) {
        // All nine products are computed from the old values before any write, so a and b may be
        // the same array without corrupting the result.
        final float	a00 = a[0] * b[0] + a[3] * b[1] + a[6] * b[2],
                        a10 = a[0] * b[3] + a[3] * b[4] + a[6] * b[5],
                        a20 = a[0] * b[6] + a[3] * b[7] + a[6] * b[8],

                        a01 = a[1] * b[0] + a[4] * b[1] + a[7] * b[2],
                        a11 = a[1] * b[3] + a[4] * b[4] + a[7] * b[5],
                        a21 = a[1] * b[6] + a[4] * b[7] + a[7] * b[8],

                        a02 = a[2] * b[0] + a[5] * b[1] + a[8] * b[2],
                        a12 = a[2] * b[3] + a[5] * b[4] + a[8] * b[5],
                        a22 = a[2] * b[6] + a[5] * b[7] + a[8] * b[8];

        // Results go back in column-major order, so a10 (row 0, column 1) lands in slot 3.
        a[0] = a00; a[1] = a01; a[2] = a02;
        a[3] = a10; a[4] = a11; a[5] = a12;
        a[6] = a20; a[7] = a21; a[8] = a22;
    }

    /**
     * Set this matrix to be equal to a
     *
     * @param a The other matrix
     */
    public final void setFrom(Matrix3f a) {
        // Copies only the nine values; the spare buffer of the source is left out.
        System.arraycopy(a.values, 0, values, 0, values.length);
    }

    /**
     * Set this matrix to the given 3x3 matrix as float array. The float array must have at least 9 elements; the first 9
     * will be copied.
     *
     * @param values The matrix, cannot be {@code null}
     */
    public final void setFromArray(float[] values) {
        // Throws ArrayIndexOutOfBoundsException if the source has fewer than 9 elements.
        System.arraycopy(values, 0, this.values, 0, this.values.length);
    }

    /** Sets the matrix to an identity matrix. */
    public final void setIdentity() {
        this.values[0] = 1.0f;
        this.values[1] = 0.0f;
        this.values[2] = 0.0f;
        this.values[3] = 0.0f;
        this.values[4] = 1.0f;
        this.values[5] = 0.0f;
        this.values[6] = 0.0f;
        this.values[7] = 0.0f;
        this.values[8] = 1.0f;
    }

    /**
     *  Extracts the 3x3 matrix from a 4x4 matrix.
     *
     * @param matrix the src Matrix4 (cannot be null)
     * @return this matrix for the purpose of chaining methods together (cannot be null)
     */
    public final Matrix3f set(Matrix4 matrix) {
        // Matrix4 is column-major with four floats per column, so columns start at 0, 4 and 8 and
        // the fourth row and column are dropped.
        final float[] values_ = matrix.val;
        this.values[0] = values_[0];
        this.values[1] = values_[1];
        this.values[2] = values_[2];

        this.values[3] = values_[4];
        this.values[4] = values_[5];
        this.values[5] = values_[6];

        this.values[6] = values_[8];
        this.values[7] = values_[9];
        this.values[8] = values_[10];
        return this;
    }

    /**
     * Inverts this matrix given that the determinant is != 0.
     *
     * @return this matrix for the purpose of chaining operations.
     * @throws NestedIterationException if the matrix is singular (not invertible)
     */
    public final Matrix3f invert() {
        // determinant of the matrix
        final float det = MatrixMath.subtractProduct(values[6], values[4], values[2],
                MatrixMath.subtractProduct(values[3], values[1], values[8],
                        MatrixMath.subtractProduct(values[0], values[7], values[5],
                                values[6] * values[1] * values[5]
                                        + (values[3] * values[7] * values[2] + values[0] * values[4] * values[8]))));
        // Only an exact zero is rejected; a nearly singular matrix still inverts and may give huge
        // or infinite entries.
        if (det == 0)
            throw new NestedIterationException("Can't invert a singular matrix");

        final float inv_det = 1.0f / det;

        // All adjugate terms are taken from the original values before any write-back, since the
        // results overwrite the same array.
        final float adj0 = values[4] * values[8] - values[5] * values[7];
        final float adj1 = values[2] * values[7] - values[1] * values[8];
        final float adj2 = values[1] * values[5] - values[2] * values[4];
        final float adj3 = values[5] * values[6] - values[3] * values[8];
        final float adj4 = values[0] * values[8] - values[2] * values[6];
        final float adj5 = values[2] * values[3] - values[0] * values[5];
        final float adj6 = values[3] * values[7] - values[4] * values[6];
        final float adj7 = values[1] * values[6] - values[0] * values[7];
        final float adj8 = values[0] * values[4] - values[1] * values[3];

        values[0] = inv_det * adj0;
        values[1] = inv_det * adj1;
        values[2] = inv_det * adj2;
        values[3] = inv_det * adj3;
        values[4] = inv_det * adj4;
        values[5] = inv_det * adj5;
        values[6] = inv_det * adj6;
        values[7] = inv_det * adj7;
        values[8] = inv_det * adj8;
        return this;
    }

    /**
     * Transposes the matrix
     *
     * @return this matrix for the purpose of chaining methods together
     */
    public final Matrix3f transpose() {
        // The diagonal slots 0, 4 and 8 stay put; only the three off-diagonal pairs swap.
        final float mxy = this.values[1];
        final float mxz = this.values[2];
        final float myx = this.values[3];
        final float myz = this.values[5];
        final float mzx = this.values[6];
        final float mzy = this.values[7];
        this.values[1] = myx;
        this.values[2] = mzx;
        this.values[3] = mxy;
        this.values[5] = mzy;
        this.values[6] = mxz;
        this.values[7] = myz;
        return this;
    }

    /** Sets the matrix to a rotation matrix around the given axis.
     *
     * @param axis The axis
     * @param cos the cosine of the angle
     * @param sin the sine of the angle
     */
    public final void setToRotation(final Vector3 axis, final float cos, final float sin) {
        // The axis should be unit length, otherwise the result is not a pure rotation; cos and sin
        // must come from the same angle.
        final float oc = 1.0f - cos;
        values[0] = oc * axis.x * axis.x + cos;
        values[3] = oc * axis.x * axis.y - axis.z * sin;
        values[6] = oc * axis.z * axis.x + axis.y * sin;
        values[1] = oc * axis.x * axis.y + axis.z * sin;
        values[4] = oc * axis.y * axis.y + cos;
        values[7] = oc * axis.y * axis.z - axis.x * sin;
        values[2] = oc * axis.z * axis.x - axis.y * sin;
        values[5] = oc * axis.y * axis.z + axis.x * sin;
        values[8] = oc * axis.z * axis.z + cos;
    }

    @Override
    public final String toString() {
        // Printed row by row, so each line reads values three slots apart.
        return "[" + values[0] + "|" + values[3] + "|" + values[6] + "]\n"
                + "[" + values[1] + "|" + values[4] + "|" + values[7] + "]\n"
                + "[" + values[2] + "|" + values[5] + "|" + values[8] + "]";
    }
}
