package app.ui;

/**
 * A row of ItemType slots that OffsetEnumAdapter fills: an adapter writes to base plus its own
 * offset, and only below limit. The code doesn't give the class (main's EntryList is another
 * thing); it holds the slots and the flag given with each.
 */
public final class ItemTypeSlots {
    public final ItemType[] entries;
    public final boolean[] flags;
    public int base;
    public int limit;

    public ItemTypeSlots(int size) {
        this.entries = new ItemType[size];
        this.flags = new boolean[size];
        this.limit = size;
    }

    public void setEntry(int index, boolean flag, ItemType value) {
        this.entries[index] = value;
        this.flags[index] = flag;
    }
}
