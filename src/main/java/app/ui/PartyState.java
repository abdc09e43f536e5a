package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The player's guild as the client keeps it (GameClient.partyState): its definition, which
 * GuildDataSync compares and overwrites, and its members by id. dirty asks the member views to
 * redraw, changed says the definition was replaced.
 */
public final class PartyState {
    public final ItemDefinition current;
    public final HashMap members = new HashMap();
    public boolean dirty;
    public boolean changed;

    public PartyState(ItemDefinition current) {
        this.current = current;
    }

    public final void addMember(SortableItem member) {
        synchronized (this.members) {
            this.members.put(member.key, member);
        }
        this.dirty = true;
    }

    public final SortableItem find(CacheKey2 key) {
        synchronized (this.members) {
            return (SortableItem) this.members.get(key);
        }
    }

    /** The member's rank (GameHandler checks TYPE5 before party actions); null for no member. */
    public final Channel getRole(CacheKey2 key) {
        SortableItem member = this.find(key);
        return member != null ? member.order : null;
    }

    public final boolean contains(CacheKey2 key) {
        synchronized (this.members) {
            return this.members.containsKey(key);
        }
    }

    public final ArrayList<SortableItem> getMembers() {
        synchronized (this.members) {
            return new ArrayList<SortableItem>(this.members.values());
        }
    }

    /** The members in SortableItem's order: highlighted ones first, then by rank. */
    public final ArrayList<SortableItem> getSortedItems() {
        ArrayList items = this.getMembers();
        Collections.sort(items);
        return items;
    }

    /** The guild's own name for a rank channel, or the channel's default text when it has none. */
    public final String getName(Channel channel) {
        String tag = this.current.tags[channel.code];
        return tag.isEmpty() ? Text.get(channel.value) : tag;
    }
}
