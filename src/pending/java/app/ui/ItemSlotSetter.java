package app.ui;

public final class ItemSlotSetter extends NoGlobalPolicy
{
	@Override
	public final void set(RenderContext2 renderContext, int index, Renderable2 renderable, ComponentHolder attributes)
	{
		TextureProvider provider = renderContext.context.textureProvider;
		TextureKey key = ((AttributeKey) attributes.findById(AttributeKey.TYPE)).texture;
		renderContext.set(index, ((TextureBinder) provider).bind(key));
	}
}
