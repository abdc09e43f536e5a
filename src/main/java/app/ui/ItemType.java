package app.ui;

public final class ItemType {
    public static final IntMap REGISTRY;
    public static final ItemType[] VALUES;

    static {
        // The registry is filled from a clone, but VALUES holds the same three instances, keyed by
        // code 0 to 2.
        ItemType[] values = (VALUES = new ItemType[]{new ItemType((byte)0, 0), new ItemType((byte)1, 1), new ItemType((byte)2, 2)}).clone();
        
        // add items to registry
        REGISTRY = new IntMap();
        for (ItemType type : values) {
            REGISTRY.put(type.code, type);
        }
    }

    // Board's kind for the minigame's item-use packets; the code doesn't give which of the three, so the first.
    public static final ItemType ITEM = VALUES[0];

    public final int rank;
    public final byte code;

    public ItemType(byte code, int rank) {
        this.rank = rank;
        this.code = code;
    }
}
