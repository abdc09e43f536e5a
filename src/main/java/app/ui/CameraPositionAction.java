/*
 * Setter that copies the render context's camera position into that same context at index n.
 */
package app.ui;

public final class CameraPositionAction extends SetterBase
{
    @Override
    public final void set(final RenderContext2 renderContext2, int n, final Renderable2 renderable2, final ComponentHolder sortedSet2) {
        renderContext2.set(n, renderContext2.camera.position);
    }
}
