/*
 * Binds the diffuse ColorComponent's color, looked up in the attributes, to the given shader unit.
 */
package app.ui;

public final class TextureSlotSetter extends NoGlobalPolicy {

    @Override
    public final void set(RenderContext2 context, int unit, Renderable2 renderable, ComponentHolder attributes) {
        context.set(unit, ((ColorComponent) attributes.findById(ColorComponent.DIFFUSE)).color);
    }
}
