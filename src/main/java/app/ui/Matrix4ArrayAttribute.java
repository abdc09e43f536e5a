/*
 * Uploads a renderable's matrix array as one mat4 array uniform of fixed length. Each 16-float
 * slot k takes renderable.matrices[k], or the identity when that array is null, too short or holds
 * null there; with room for 3 and 2 supplied, the third slot is identity.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Matrix4ArrayAttribute extends NoGlobalPolicy {
    public static final Matrix4 IDENTITY = new Matrix4();

    public final float[] matrices;

    public Matrix4ArrayAttribute(final int matrices) {
        this.matrices = new float[matrices * 16];
    }

    @Override
    public void set(final RenderContext2 context, final int location, final Renderable2 renderable, final ComponentHolder arg) {
        int i = 0;
        int stackIndex;

        while (i < matrices.length) {
            stackIndex = i / 16;

            if (renderable.matrices == null || stackIndex >= renderable.matrices.length || renderable.matrices[stackIndex] == null) {
                System.arraycopy(IDENTITY.val, 0, matrices, i, 16);
            } else {
                System.arraycopy(renderable.matrices[stackIndex].val, 0, matrices, i, 16);
            }

            i += 16;
        }

        context.program.setUniformMatrix4fv(context.loc(location), matrices, 0, matrices.length);
    }

}
