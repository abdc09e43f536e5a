/*
 * Keeps textures by int id and returns every frame sorted by ascending id.
 */
package app.ui;

import java.util.Arrays;

public final class SortedItemStore extends SpriteSheet {

	public final IntMap2 items = new IntMap2();
	public CachedTexture[] sortedCache = null;

	@Override
	public final byte getType() {
		return 0;
	}

	@Override
	public final CachedTexture getFrame(final int id) {
		return (CachedTexture) items.get(id);
	}

	@Override
	public final boolean isVisible(final int id) {
		return items.isSet(id);
	}

	/**
	 * For example, keys 7, 2 and 5 give the frames for 2, 5 and 7.
	 */
	@Override
	public final CachedTexture[] getFrames() {
		// The sorted array is built on the first call and reused by later calls.
		if (sortedCache == null) {
			final int[] keys = items.keys();
			Arrays.sort(keys);
			final CachedTexture[] sorted = new CachedTexture[keys.length];
			for (int i = 0; i < keys.length; i++)
				sorted[i] = (CachedTexture) items.get(keys[i]);
			sortedCache = sorted;
		}
		// A copy is returned, so callers cannot change the cached array.
		return Arrays.copyOf(sortedCache, sortedCache.length);
	}

}
