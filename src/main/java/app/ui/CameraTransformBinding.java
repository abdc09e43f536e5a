package app.ui;

import com.badlogic.gdx.math.Matrix4;

/**
 * Shader input built from the camera's combined matrix and the renderable's
 * world transform, stored in a reused matrix and passed to the shader.
 */
public final class CameraTransformBinding extends NoGlobalPolicy {

    public final Matrix4 transform = new Matrix4();

    public CameraTransformBinding() {
    }

    @Override
    public final void set(RenderContext2 context, int inputId, Renderable2 renderable, ComponentHolder samplerSortedSet) {
        // The combined matrix is copied into the reused field before the multiply, so the camera's
        // own matrix is left unchanged.
        Matrix4 matrix = this.transform.set(context.camera.combined.val);
        // Combines the world transform into the copy in place, with no allocation per call.
        Matrix4.mul(matrix.val, renderable.transform.val);
        // The same Matrix4 instance is passed on every call and is overwritten by the next one.
        context.set(inputId, matrix);
    }
}
