/*
 * Writes the texture region (start U/V and size U/V) of a renderable's TEXTURE attribute into the
 * render context at the given buffer index.
 */
package app.ui;

public final class PositionSetter extends NoGlobalPolicy {

	@Override
	public final void set(RenderContext2 renderContext, int bufIndex,
			Renderable2 renderable, ComponentHolder attributes) {
		AttributeKey attribute = (AttributeKey) attributes.findById(AttributeKey.TEXTURE);
		renderContext.set(bufIndex, attribute.startU, attribute.startV, attribute.sizeU, attribute.sizeV);
	}

}
