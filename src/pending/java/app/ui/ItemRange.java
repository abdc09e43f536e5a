package app.ui;

public final class ItemRange {
    public static final RangeEntry[] EMPTY_ARRAY = new RangeEntry[0];

    public final RangeEntry[] items;
    public final short startTick;
    public final short endTick;

    /**
     * The packetId argument is not stored. The items array is kept by reference.
     */
    public ItemRange(short packetId, RangeEntry[] items, short startTick, short endTick) {
        super();
        this.items     = items;
        this.startTick = startTick;
        this.endTick   = endTick;
    }
}
