package app.ui;

/**
 * A tournament entrant: its place in the bracket (index into EpisodeInfo.points), its owner and,
 * once read, its record (name and icon). ObjectTableLoader reads them; matches (ActionSlot) and
 * the stats window refer to them.
 */
public final class SlotOption implements Prioritizable {
    public final short index;
    public final CacheKey2 owner;
    public SlotState slot;

    public SlotOption(short index, CacheKey2 owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final CacheKey2 getOwner() {
        return this.owner;
    }

    @Override
    public final SlotState getRecord() {
        return this.slot;
    }

    @Override
    public final void setRecord(SlotState slot) {
        this.slot = slot;
    }
}
