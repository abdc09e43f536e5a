package app.ui;

import java.util.HashMap;

/**
 * The player's contact lists on the game connection (GameClient.questLog), each keyed by the other
 * player's id: the listed entries (Entity, RenameUpdater), their sorted items (MemberTable2), the
 * sources the item menus offer, and the pending ones (GuildFlagUpdatePacket). dirty asks the
 * tables to rebuild.
 */
public final class QuestLog {
    public final HashMap entries = new HashMap();
    public final HashMap items = new HashMap();
    public final HashMap sources = new HashMap();
    public final HashMap pending = new HashMap();
    public boolean dirty;
}
