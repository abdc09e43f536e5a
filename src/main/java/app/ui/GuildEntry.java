package app.ui;

import java.util.HashMap;

/**
 * One group of GameStateSnapshot's list, kept in GameClient.guildMembers by its key; its members
 * are keyed by their own ids.
 */
public final class GuildEntry {
    public final CacheKey2 key;
    public final String name;
    public final String tag;
    public final HashMap members = new HashMap();

    public GuildEntry(CacheKey2 key, String name, String tag) {
        this.key = key;
        this.name = name;
        this.tag = tag;
    }
}
