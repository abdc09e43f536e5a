/*
 * Uploads twelve 4x4 matrices, taken from the renderable's matrix array, as one matrix array
 * uniform at the unit's location.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;

public final class MatrixArrayUniform extends NoGlobalPolicy {
    public static final Matrix4 identityMatrix = new Matrix4();
    public final float[] matrixValues = new float[192];

    @Override
    public final void set(RenderContext2 context, int unit, Renderable2 renderable, ComponentHolder attributes) {
        // Flat index i reads element i%16 of matrix i/16, so i=37 reads element 5 of matrix 2. A
        // null array, a short array or a null entry yields identity values instead.
        for (int i = 0; i < this.matrixValues.length; ++i) {
            int matrixIndex = i / 16;
            Matrix4 matrix;
            if (renderable.matrices != null && matrixIndex < renderable.matrices.length && (matrix = renderable.matrices[matrixIndex]) != null) {
                this.matrixValues[i] = matrix.val[i % 16];
            } else {
                this.matrixValues[i] = identityMatrix.val[i % 16];
            }
        }

        Gdx.gl20.glUniformMatrix4fv(
                context.loc(unit),
                this.matrixValues.length / 16, false,
                this.matrixValues, 0);
    }
}
