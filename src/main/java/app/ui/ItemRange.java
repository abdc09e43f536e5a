/*
 * Holds an array of short pairs with a start and end tick; EMPTY_ARRAY is a shared zero-length
 * array for ranges without items.
 */
package app.ui;

public final class ItemRange {
    public static final ShortPair[] EMPTY_ARRAY = new ShortPair[0];

    public final ShortPair[] items;
    public final short startTick;
    public final short endTick;

    public ItemRange(short packetId, ShortPair[] items, short startTick, short endTick) {
        super();
        this.items     = items;
        this.startTick = startTick;
        this.endTick   = endTick;
    }
}
