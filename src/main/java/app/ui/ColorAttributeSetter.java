/*
 * Copies the texture attribute's start and size UV values into the render context for the given
 * unit.
 */
package app.ui;

public final class ColorAttributeSetter extends NoGlobalPolicy {
    @Override
    public final void set(RenderContext2 context, int unit, Renderable2 renderable, ComponentHolder attributes) {
        AttributeKey colorAttr = (AttributeKey) attributes.findById(AttributeKey.TEXTURE);
        context.set(unit, colorAttr.startU, colorAttr.startV, colorAttr.sizeU, colorAttr.sizeV);
    }
}
