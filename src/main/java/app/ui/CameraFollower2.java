/*
 * A setter that writes the camera's SP into the render context at the given index.
 */
package app.ui;

public final class CameraFollower2 extends SetterBase {

	@Override
	public final void set
		(RenderContext2 context
			, int index
			, Renderable2 renderable
			, ComponentHolder sortedSet) {
		context.set(index, context.camera.SP);
	}
}
