package app.ui;

import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The level's item frames
 * (GameGlobals.currentLevel.frameCache) by category and id, and the item ids that share another's
 * frames; nothing fills it.
 */
public final class FrameCache {
    public final HashMap<Integer, CachedTexture[]> frames = new HashMap<>();
    public final Aliases aliases = new Aliases();

    public CachedTexture lookupFrame(byte category, short id, short frame) {
        CachedTexture[] set = frames.get(category << 16 | id & 0xFFFF);
        return set != null && frame < set.length ? set[frame] : null;
    }

    public static final class Aliases {
        public final HashMap<Short, Short> ids = new HashMap<>();

        /** The id whose frames an item id shows (itself unless aliased). */
        public short resolve(short id) {
            return ids.getOrDefault(id, id);
        }
    }
}
