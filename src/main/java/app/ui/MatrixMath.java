/*
 * Static helpers for float-array matrix math that share one scratch Matrix4 and one scratch
 * Vector3. addAndNormalizeColumns wraps m1 in a Mat3, adds in the upper-left 3x3 of m2 column by
 * column, and rescales each column to unit length through tempVector.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public abstract class MatrixMath
{
    /**
     * These are shared scratch objects, and every call to addAndNormalizeColumns overwrites
     * tempVector, so its value does not carry over between calls.
     */
    public static final Matrix4 tempMatrix = new Matrix4();
    public static final Vector3 tempVector = new Vector3();
    
    /**
     * Adds the first three columns of m2 to the matching columns of m1,
     * normalizing each resulting column. Modifies and returns m1.
     */
    public static float[] addAndNormalizeColumns(float[] m1, float[] m2)
    {
        Mat3 matrix3 = new Mat3(m1);

        // Mat3 is indexed (row, column), while m2 is read with a stride of 4, so m2[c * 4 + r]
        // feeds cell (r, c); for example, m2[4..6] goes into column 1.
        matrix3.set(0, 0, matrix3.get(0, 0) + m2[0 * 4 + 0]);
        matrix3.set(1, 0, matrix3.get(1, 0) + m2[0 * 4 + 1]);
        matrix3.set(2, 0, matrix3.get(2, 0) + m2[0 * 4 + 2]);
        matrix3.set(0, 1, matrix3.get(0, 1) + m2[1 * 4 + 0]);
        matrix3.set(1, 1, matrix3.get(1, 1) + m2[1 * 4 + 1]);
        matrix3.set(2, 1, matrix3.get(2, 1) + m2[1 * 4 + 2]);

        Vector3 vector3 = tempVector;

        vector3.x = matrix3.get(0, 0);
        vector3.y = matrix3.get(1, 0);
        vector3.z = matrix3.get(2, 0);
        // A column of (3, 0, 4) becomes (0.6, 0, 0.8), and libGDX leaves a zero column unchanged.
        vector3.nor();
        matrix3.set(0, 0, vector3.x);
        matrix3.set(1, 0, vector3.y);
        matrix3.set(2, 0, vector3.z);

        vector3.x = matrix3.get(0, 1);
        vector3.y = matrix3.get(1, 1);
        vector3.z = matrix3.get(2, 1);
        vector3.nor();
        matrix3.set(0, 1, vector3.x);
        matrix3.set(1, 1, vector3.y);
        matrix3.set(2, 1, vector3.z);

        matrix3.set(0, 2, matrix3.get(0, 2) + m2[2 * 4 + 0]);
        matrix3.set(1, 2, matrix3.get(1, 2) + m2[2 * 4 + 1]);
        matrix3.set(2, 2, matrix3.get(2, 2) + m2[2 * 4 + 2]);

        vector3.x = matrix3.get(0, 2);
        vector3.y = matrix3.get(1, 2);
        vector3.z = matrix3.get(2, 2);
        vector3.nor();
        matrix3.set(0, 2, vector3.x);
        matrix3.set(1, 2, vector3.y);
        matrix3.set(2, 2, vector3.z);

        return m1;
    }
    
    /** The value less the product of the three factors: d - a * b * c. */
    public static float subtractProduct(float a, float b, float c, float d) {
        return d - a * b * c;
    }
}
