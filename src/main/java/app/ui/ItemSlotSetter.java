/*
 * Reads the TEXTURE attribute's key, binds it through the context's texture binder and stores the
 * bound result at index.
 */
package app.ui;

public final class ItemSlotSetter extends NoGlobalPolicy
{
	@Override
	public final void set(RenderContext2 renderContext, int index, Renderable2 renderable, ComponentHolder attributes)
	{
		TextureBinder provider = renderContext.context.textureBinder;
		TextureKey key = ((AttributeKey) attributes.findById(AttributeKey.TEXTURE)).texture;
		renderContext.set(index, provider.bind(key));
	}
}
