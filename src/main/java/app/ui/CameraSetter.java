/*
 * Passes the context camera's position to the given input id, ignoring the renderable and
 * attributes.
 */
package app.ui;

public final class CameraSetter extends SetterBase {

    @Override
    public final void set(RenderContext2 context, int inputId, Renderable2 renderable, ComponentHolder attributes) {
        context.set(inputId, context.camera.position);
    }
}
