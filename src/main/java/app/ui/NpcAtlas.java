package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in: the DS data this reads isn't in the program. The level's NPC sprites
 * (GameGlobals.currentLevel.npcAtlas): frame sets by sprite id, the ids drawn as models, and the
 * frames that override a registry sheet; nothing fills it.
 */
public final class NpcAtlas {
    /** Sprite id to index in frameSets. */
    public final HashMap<Short, Integer> indexById = new HashMap<>();
    public final ArrayList<CachedTexture[]> frameSets = new ArrayList<>();
    public final HashSet<Short> modelIds = new HashSet<>();

    public boolean hasModel(short spriteId) {
        return modelIds.contains(spriteId);
    }

    /** The frame that stands for frame `frame` of the registry sheet (kind, id), or null. */
    public CachedTexture findOverride(byte kind, short id, short frame) {
        Integer index = indexById.get(id);
        CachedTexture[] frames = index == null ? null : frameSets.get(index);
        return frames != null && frame < frames.length ? frames[frame] : null;
    }
}
