/*
 * getMountFrames returns four (x, y) offset pairs per mount id, read from that id's text file or
 * filled with fixed values when the file is missing, and caches either result. getMountSprite
 * returns the tile cache's base atlas for frame 0 without caching. For other frames it builds,
 * once per id, masked textures from per-page PNG overlays and caches that array.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;

// Caches mount frame offsets and mount sprites per mount id.
public final class MountSpriteCache {

	public static final MountSpriteCache INSTANCE = new MountSpriteCache();

	public final EventQueue dataCache = new EventQueue(); // float[][] - frame offsets
	public final EventQueue spriteCache = new EventQueue(); // CachedTexture[]

	public final float[][] getMountFrames(short i) {
		float[][] frames;
		if ((frames = (float[][]) this.dataCache.get(i)) != null) {
			return frames;
		} else {
			FileHandle file = ServiceRegistry.soundHandler.internal("data/sprites/mounts/" + i + ".txt");
			if (!file.exists()) {
				// The fixed offsets are cached too, so the missing file is only checked once per
				// id.
				this.dataCache.put(i, frames = new float[4][2]);
				frames[1][0] = 9.0F;
				frames[1][1] = 11.0F;
				frames[0][0] = 9.0F;
				frames[0][1] = 11.0F;
				frames[3][0] = 12.0F;
				frames[3][1] = 11.0F;
				frames[2][0] = 7.0F;
				frames[2][1] = 11.0F;
				return frames;
			} else {
				frames = new float[4][2];
				// Lines split on LF or CRLF. Only the first four lines are used, and a line like
				// "9,11" gives row (9.0, 11.0).
				String[] lines = file.readString("UTF-8").split("\r?\n");
				for (int row = 0; row < lines.length && row < frames.length; row++) {
					String[] parts = lines[row].split(",");
					// Lines without exactly two comma-separated parts leave that row at (0, 0).
					if (parts.length == 2) {
						frames[row][0] = Float.parseFloat(parts[0]);
						frames[row][1] = Float.parseFloat(parts[1]);
					}
				}
				this.dataCache.put(i, frames);
				return frames;
			}
		}
	}

	public final CachedTexture getMountSprite(int dir, int frame, short id) {
		if (frame == 0) {
			Entry2[] summFrameSprites = TileCache.instance.getPages(id, (byte) 0, false);
			if (summFrameSprites == null) {
				return null;
			} else {
				// Frame 0 needs no overlay, so the base atlas is returned directly.
				return summFrameSprites[dir].atlas;
			}
		} else {
			CachedTexture[] cache;
			CachedTexture texture;
			if ((cache = (CachedTexture[]) this.spriteCache.get(id)) != null) {
				texture = cache[dir];
			} else {
				Entry2[] summFrameSprites = TileCache.instance.getPages(id, (byte) 0, false);
				if (summFrameSprites == null) {
					// With no pages nothing is cached, so a later call looks them up again.
					texture = null;
				} else {
					// One slot per base page; dir indexes this array.
					cache = new CachedTexture[summFrameSprites.length];

					for (int i = 0; i < summFrameSprites.length; i++) {
						FileHandle file = ServiceRegistry.soundHandler
								.internal(new StringBuilder("data/sprites/mounts/").append(id).append("-").append(i)
										.append(".png").toString());
						if (!file.exists()) {
							// A page without an overlay PNG gets null, so that direction returns
							// null.
							cache[i] = null;
						} else {
							CachedTexture baseTexture = summFrameSprites[i].atlas;
							cache[i] = new CachedTexture(new MaskedImageSource(baseTexture, file));
						}
					}

					// The array is cached whole, including null entries.
					this.spriteCache.put(id, cache);
					texture = cache[dir];
				}
			}

			return texture;
		}
	}
}
