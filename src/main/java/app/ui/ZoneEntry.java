package app.ui;

// claimed by data
/** One row of a zone's table (section 5 of data/data.pak), in the order the pack writes it. */
public final class ZoneEntry {
    public final byte id;
    public final int weight;
    public final CardCategory category;
    public final byte minCount;
    public final byte maxCount;
    public final byte stackSize;
    public final short cooldown;
    public final byte group;
    public final byte order;

    public ZoneEntry(byte id, int weight, CardCategory category, byte minCount, byte maxCount, byte stackSize,
                     short cooldown, byte group, byte order) {
        this.id = id;
        this.weight = weight;
        this.category = category;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.stackSize = stackSize;
        this.cooldown = cooldown;
        this.group = group;
        this.order = order;
    }
}
