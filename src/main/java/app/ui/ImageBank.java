/*
 * Shared singleton holding texture stores keyed by small codes; loadGlyphs fills the store under
 * key 2 with one texture per tile of a single asset.
 */
package app.ui;

public final class ImageBank
{
	public static final ImageBank INSTANCE=new ImageBank();

	public final IntMap cache=new IntMap();
	public void loadGlyphs(RomCartridge context)
	{
		CacheEntry store=(CacheEntry)cache.get((byte)2);
		if(store==null)
			cache.put((byte)2,store=new CacheEntry());
		Loader loader=new Loader(context.assets.entries.get("/a/0/7/2"));
		// The bound is inclusive: 95 textures, for indices 0 through 94.
		for(int index=0;index<=94;++index)
		{
			CachedTexture texture=new CachedTexture(new TileRenderer(loader,index));
			texture.trackOpaque=true;
			IntMap2 textures=store.defaults;
			textures.insert(textures.insertSlot(index),texture);
		}
	}
	public static int unsignedByte(int value)
	{
		// Masks to 0..255, so -1 gives 255.
		return (value&0xFF);
	}
}
