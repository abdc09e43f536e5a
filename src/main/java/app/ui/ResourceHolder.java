package app.ui;

/**
 * Holds texture regions by int key; disposing this disposes each region's texture, not the regions
 * themselves.
 */
public final class ResourceHolder implements Disposable {

	public static final Logger2 LOG = LogFactory.getLogger(ResourceHolder.class);
	public final DrawList lock = new DrawList();
	public final TextureAtlasAllocator source;
	public final IntMap2 resources = new IntMap2();
	public final Throttle lruCache = new Throttle(1000);

	public ResourceHolder(TextureAtlasAllocator source) {
		this.source = source;
	}

	@Override
	public final void dispose() {
		final IntMap2 resources = this.resources;
		new ArrayMapKeySet(resources);
		final ArrayIterator2 it = new ArrayIterator2(resources);
		while (it.hasNext()) {
			TextureRegion res = (TextureRegion) it.nextValue();
			res.getTexture().dispose();
		}
	}

}
