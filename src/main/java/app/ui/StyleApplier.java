/*
 * Copies the entity's texture coordinate component (start U/V and size U/V) into the render
 * context.
 */
package app.ui;

/** Applies {@link AttributeKey} components to a render context. */
public final class StyleApplier extends NoGlobalPolicy {

    @Override
    public final void set(RenderContext2 context, int entity, Renderable2 staticData, ComponentHolder special) {
        // The TEXTURE component must be present, or the next line dereferences null.
        AttributeKey style = (AttributeKey) special.findById(AttributeKey.TEXTURE);
        context.set(entity, style.startU, style.startV, style.sizeU, style.sizeV);
    }

}
