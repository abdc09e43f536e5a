/*
 * Binds the texture attribute's texture through the context's texture binder and sets the returned
 * unit for this pass.
 */
package app.ui;

public final class TileMapSetter extends NoGlobalPolicy {
	@Override
	public void set (RenderContext2 r, int pass, Renderable2 renderable, ComponentHolder cd) {
		TextureBinder mapping = r.context.textureBinder;
		TextureKey key = ((AttributeKey) cd.findById(AttributeKey.TEXTURE)).texture;
		r.set(pass, ((TextureUnitBinder) mapping).bind(key));
	}
}
