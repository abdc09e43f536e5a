/*
 * Fills a light uniform with the camera position and an attenuation factor that falls off with the
 * square of the camera's far distance.
 */
package app.ui;

public final class LightAttenuationSetter extends SetterBase {
	@Override
    public final void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder sortedSet) {
		// Example: with far = 100 the fourth value is 1.1881 / 10000 = 0.00011881.
		context.set(index, context.camera.position.x, context.camera.position.y, context.camera.position.z, 1.1881f / (context.camera.far * context.camera.far));
	}
}
