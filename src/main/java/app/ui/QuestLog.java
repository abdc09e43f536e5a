package app.ui;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The player's friend list on the game connection (GameClient.questLog), keyed by the other
 * player's id: the friends (PlayerJoinHandler adds them; Entity, RenameUpdater, MemberTable2 read
 * them), the sources the item menus offer, and the pending ones (GuildFlagUpdatePacket). dirty asks
 * the tables to rebuild.
 */
public final class QuestLog implements Iterable {
    public final HashMap entries = new HashMap();
    public final HashMap sources = new HashMap();
    public final HashMap pending = new HashMap();
    public boolean dirty;

    /** MailWindow walks the friends and asks whether a player is one. */
    public final boolean contains(CacheKey2 key) {
        return this.entries.containsKey(key);
    }

    @Override
    public final Iterator iterator() {
        return this.entries.values().iterator();
    }
}
