/*
 * Binds the texture named by the holder's texture attribute and stores the bound result at the
 * given index of the render context.
 */
package app.ui;

public final class ItemValueBinder extends NoGlobalPolicy {

	@Override
	public final void set(final RenderContext2 renderContext, final int index, final Renderable2 renderable, final ComponentHolder holder) {
		final TextureBinder game = renderContext.context.textureBinder;
		// The cast assumes that the component found under AttributeKey.TEXTURE is an AttributeKey.
		final TextureKey key = ((AttributeKey) holder.findById(AttributeKey.TEXTURE)).texture;
		renderContext.set(index, game.bind(key));
	}

}
