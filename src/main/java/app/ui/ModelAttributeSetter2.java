package app.ui;

/**
 * Sets a four-component uniform from the matching entry of the combined attributes.
 */
public final class ModelAttributeSetter2 extends NoGlobalPolicy {
	@Override
	public final void set(RenderContext2 ctx, int program, Renderable2 renderable, ComponentHolder combinedAttributes) {
		// Assumes the attribute is present; a missing one fails on the field reads below.
		final AttributeKey materialAttribute = (AttributeKey) combinedAttributes.findById(AttributeKey.TEXTURE);
		ctx.set(program, materialAttribute.startU, materialAttribute.startV, materialAttribute.sizeU, materialAttribute.sizeV);
	}
}
