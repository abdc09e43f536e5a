package app.ui;

/**
 * A member of the link roster (GameClient.guildRoster, a KeyedRegistry): the member's key, avatar
 * (SlotState) and monsters (EntityState[]), as ProjectileSpawner reads it. Those files name it Item,
 * the name the item template holds; the code doesn't give it under a name of its own.
 */
public final class LinkMember {
    public final CacheKey2 key;
    public SlotState slotState;
    public final EntityState[] states;

    public LinkMember(CacheKey2 key, SlotState slotState, EntityState[] states) {
        this.key = key;
        this.slotState = slotState;
        this.states = states;
    }

    /** A newer avatar record for the member (EntityRecordSync). */
    public final void register(SlotState slotState) {
        this.slotState = slotState;
    }

    /** The avatar the member's window draws as its icon. */
    public final SlotState getIconId() {
        return this.slotState;
    }

    public final String getDisplayName() {
        return this.slotState.label;
    }
}
