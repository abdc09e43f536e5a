package app.ui;

/**
 * The clean-up AvatarRenderer queues on the hat asset for each hair-and-hat composite it caches:
 * the composite is a texture of its own (beside TileClearer's atlas regions), kept in the frame
 * cache under the key.
 */
public final class CacheEviction implements Clearable {
	public final int key;

	public CacheEviction(int key) {
		this.key = key;
	}

	@Override
	public final int getIndex() {
		return key;
	}

	/** A whole texture, not a region of the shared atlas. */
	@Override
	public final boolean isFull() {
		return true;
	}

	@Override
	public final void remove() {
		TextureRegion composite = (TextureRegion) GameGlobals.profile.frameCache.resources.remove(key);
		if (composite != null) {
			composite.getTexture().dispose();
		}
	}
}
