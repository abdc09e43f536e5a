/*
 * Copies the TEXTURE attribute's start and size UV values into the render context for the given
 * texture unit.
 */
package app.ui;

public final class ModelAttributeSetter extends NoGlobalPolicy {

    public ModelAttributeSetter() { }

    @Override
    public final void set(RenderContext2 context, int texUnit1, Renderable2 renderable, ComponentHolder components) {
        AttributeKey attr = (AttributeKey)components.findById(AttributeKey.TEXTURE);
        context.set(texUnit1, attr.startU, attr.startV, attr.sizeU, attr.sizeV);
    }

}
