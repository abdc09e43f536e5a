package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The level's object billboards
 * (GameGlobals.currentLevel.objectAtlas): frame sets by sprite id; nothing fills it.
 */
public final class ObjectAtlas {
    /** Sprite id to index in frameSets. */
    public final HashMap<Short, Integer> ids = new HashMap<>();
    public final ArrayList<CachedTexture[]> frameSets = new ArrayList<>();

    public CachedTexture[] getFrames(short spriteId) {
        Integer index = ids.get(spriteId);
        return index == null ? null : frameSets.get(index);
    }
}
