/*
 * Binds the render context's camera direction to the given index, ignoring the renderable and
 * attributes.
 */
package app.ui;

public final class CameraSetter2 extends SetterBase {
    @Override
    public final void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder attributes) {
        context.set(index, context.camera.direction);
    }
}
