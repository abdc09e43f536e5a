/*
 * Supplies a shader input with the camera's combined matrix times the renderable's transform,
 * reusing one Matrix4 per instance.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class MatrixTransform extends NoGlobalPolicy
{

    public final Matrix4 matrix = new Matrix4();

    @Override
    public final void set(RenderContext2 context, int inputId, Renderable2 renderable, ComponentHolder attributes)
    {
        Matrix4 result = matrix.set(context.camera.combined.val);
        Matrix4.mul(result.val, renderable.transform.val);
        context.set(inputId, result);
    }
}
