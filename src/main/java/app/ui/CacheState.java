package app.ui;

import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The level's cached NPC icons
 * (GameGlobals.currentLevel.cacheState, read by ActorState); nothing fills it.
 */
public final class CacheState {
    public final Icons npcIcons = new Icons();

    public static final class Icons {
        public final HashMap<Short, Short> ids = new HashMap<>();

        /** The icon id of an NPC id, 0 when none. */
        public short getIconId(short npcId) {
            return ids.getOrDefault(npcId, (short) 0);
        }
    }
}
