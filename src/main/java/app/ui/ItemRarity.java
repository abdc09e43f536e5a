/*
 * Fixed set of seven rarity levels, each holding a byte code and a text id. They are built in the
 * static block and keyed into an IntMap by code.
 */
package app.ui;

public final class ItemRarity {

    public static final ItemRarity NONE;
    public static final ItemRarity COMMON;
    public static final ItemRarity LEGENDARY;
    public final byte code;
    public final int colorId;

    public ItemRarity(byte paramByte, int paramInt) {
        this.code = paramByte;
        this.colorId = paramInt;
    }

    /**
     * NONE is the code-1 level; every other level counts as real.
     */
    public final boolean isRealRarity() {
        return this != NONE;
    }

    @Override
    public final String toString() {
        // Uses the localized text for colorId when Text has an entry for it, and otherwise falls
        // back to Object's default string; levels 3 to 6 carry id 0.
        return Text.entries.containsKey(this.colorId) ? Text.get(this.colorId) : super.toString();
    }
    
	public static final ItemRarity PLAYABLE_RARITIES[];
    
	/**
	 * Initialized before the static block runs, because static initializers run in text order;
	 * placed after that block, it would still be null at the put calls.
	 */
	public static final IntMap registry = new IntMap();

    static {
        NONE = new ItemRarity((byte) 1, 129);
        COMMON = new ItemRarity((byte) 2, 130);
        ItemRarity rarity3 = new ItemRarity((byte) 3, 0);
        ItemRarity rarity4 = new ItemRarity((byte) 4, 0);
        ItemRarity rarity5 = new ItemRarity((byte) 5, 0);
        ItemRarity rarity6 = new ItemRarity((byte) 6, 0);
        LEGENDARY = new ItemRarity((byte) 7, 131);
        ItemRarity[] rarities = new ItemRarity[] { NONE, COMMON, rarity3, rarity4, rarity5, rarity6, LEGENDARY };

        // Only NONE, COMMON and LEGENDARY go in this array; the middle levels are kept only in
        // registry.
        PLAYABLE_RARITIES = new ItemRarity[] { NONE, COMMON, LEGENDARY };
        
        // Keys each level by its byte code, 1 through 7.
        for (ItemRarity rarity : rarities.clone()) {
        	registry.put(rarity.code, rarity);
        }
    }

}
