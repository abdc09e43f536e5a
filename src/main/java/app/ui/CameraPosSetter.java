/*
 * Shader setter that passes the context camera's position and direction together to the given
 * location; the renderable and instance arguments are ignored.
 */
package app.ui;

public final class CameraPosSetter extends SetterBase {

    @Override
    public final void set(final RenderContext2 context, final int location, final Renderable2 dummy, final ComponentHolder renderInstance) {

        final Camera camera = context.camera;

        context.set(location, camera.position, camera.direction);
    }

}
