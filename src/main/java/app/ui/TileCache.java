/*
 * Resolves a tile position and flag byte to frame entries along three paths, tried in order. A
 * mapped extended id yields full-size entries from registry frames. Next, the cached path reuses
 * or builds entries from a media source stored under a packed key. Otherwise a sprite from world
 * is fetched by legacy id or by a computed index, and each of its layers becomes one entry.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

/**
 * Builds {@link Entry2} arrays for a tile id and flag byte. Extended ids
 * resolve through {@link TileMapRegistry}; otherwise cached sources keyed by
 * {@code position | (flags << 16)} are tried, then {@link SpriteDef} layers,
 * generating one {@link Entry2} per layer.
 */
public final class TileCache {
    /**
     * Single shared instance created when the class loads.
     */
    public static final TileCache instance = new TileCache();

    /** The sprite definitions the tiles are drawn from (as GameGlobals.currentLevel.spriteDefs); the code doesn't give what sets it, so it starts blank. */
    public DefTable<SpriteDef> world = new DefTable<>(SpriteDef.NONE);

    /**
     * Built frame arrays, stored under the same packed key as sourceCache.
     */
    public final IntMap2 tileCache = new IntMap2();

    /**
     * Media sources by packed key; getPages only reads this map.
     */
    public final IntMap2 sourceCache = new IntMap2();

    public final EventQueue tileLookup = new EventQueue();

    /**
     * Offsets passed to getPlaybackParts when frames are built from a cached source.
     */
    public byte offsetX = 0;
    public byte offsetY = 0;

    public final byte[][] grid = new byte[4][4];
    public Context map;

    public Entry2[] getPages(short position, byte flags, boolean cached) {
        Entry2[] frames;
        short index;
        // A positive mapped id takes the extended path, where each frame texture becomes an entry
        // covering its whole width and height.
        if ((index = TileIdMapper.mapExtendedId(position)) > 0) {
            CachedTexture[] textures;
            Entry2[] frames2 = new Entry2[(textures = TileMapRegistry.INSTANCE.findFrame(
                    (byte) 10, index, false).getFrames()).length];
            for (int i = 0; i < textures.length; i++) {
                CachedTexture texture = textures[i];
                frames2[i] = new Entry2(texture, 0, 0, texture.width, texture.height);
            }
            return frames2;
        }
        MediaSource source;
        int key;
        // Runs only when cached is true and a source exists. Example: position 100 with flags 3
        // gives key 100 | 196608 = 196708.
        if (cached && (source = (MediaSource) sourceCache.get(key = position | (flags << 16))) != null) {
            if (tileCache.get(key) != null) {
                return (Entry2[]) tileCache.get(key);
            }
            // A stored array wins. Otherwise frames are built and stored, and a null result falls
            // through to the sprite paths.
            if ((frames = source.getPlaybackParts(offsetX, offsetY, TextureWrap.ClampToEdge)) != null) {
                IntMap2 cache = this.tileCache;
                cache.insert(cache.insertSlot(key), frames);
                return frames;
            }
        }
        boolean mirrored;
        // The low five flag bits form the selector, bit 32 sets mirroring, and bit 64 adds 2000 to
        // the fallback sprite index.
        int selector = flags & 31;
        if ((flags & 32) != 0) {
            mirrored = true;
        } else {
            mirrored = false;
        }
        // No frames when nextTileIndex minus one is negative as a short, for example a result of
        // 0.
        if ((short) (TileIdMapper.nextTileIndex(position, mirrored, false, selector) - 1) < 0) {
            return null;
        }
        if ((index = TileIdMapper.mapLegacyId(selector, position)) > 0) {
            SpriteDef sprite;
            frames = new Entry2[(sprite = this.world.getSprite(index)).layers.length];
            for (int i = 0; i < frames.length; i++) {
                // Sprite layers get width and height of -1, unlike the explicit texture sizes in
                // the extended path.
                frames[i] = new Entry2(sprite.layers[i], 0, 0, -1, -1);
            }
            return frames;
        } else {
            int idx;
            if ((flags & 64) != 0) {
                idx = 2000;
            } else {
                idx = 0;
            }
            // Same nextTileIndex call as above, since mirrored equals bit 32. Example: a result of
            // 5 with flag 64 gives sprite 4 + 4096 + 2000 = 6100.
            SpriteDef sprite = this.world.getSprite((short) ((TileIdMapper.nextTileIndex(position,
                    (flags & 32) != 0, false, selector) - 1) + 4096 + idx));
            frames = new Entry2[sprite.layers.length];
            for (int j = 0; j < frames.length; j++) {
                frames[j] = new Entry2(sprite.layers[j], 0, 0, -1, -1);
            }
            return frames;
        }
    }
}
