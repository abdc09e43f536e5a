/*
 * Sends each renderable's view-times-transform matrix to the batch slot n.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class CameraTransformBatch extends NoGlobalPolicy {
	public final Matrix4 projection;
	
	public CameraTransformBatch() {
		this.projection = new Matrix4();
	}
	
	@Override
	public final void set(final RenderContext2 renderBatch, final int n, final Renderable2 renderable2, final ComponentHolder set) {
		final Matrix4 projection = this.projection;
		final Matrix4 viewMatrix = renderBatch.camera.view;
		projection.getClass();
		// Copies the view into the reused scratch matrix; Matrix4.mul then multiplies it in place
		// by the transform, giving view times transform.
		final Matrix4 matrix4 = projection.set(viewMatrix.val);
		final Matrix4 transform = renderable2.transform;
		Matrix4.mul(matrix4.val, transform.val);
		renderBatch.set(n, matrix4);
	}
}
