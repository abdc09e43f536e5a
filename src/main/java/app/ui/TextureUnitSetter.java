/*
 * Binds the renderable's texture attribute through the context's texture binder and stores the
 * unit index that the binder returns into the context at index.
 */
package app.ui;

public final class TextureUnitSetter extends NoGlobalPolicy {

	@Override
	public void set(RenderContext2 context, int index, Renderable2 renderable, ComponentHolder attributes) {
		TextureBinder transformer = context.context.textureBinder;
		AttributeKey textureAttribute = (AttributeKey) attributes.findById(AttributeKey.TEXTURE);
		int index2 = transformer.bind(textureAttribute.texture);
		context.set(index, index2);
	}
}
