/*
 * Holds item entries in a map keyed by item sprite id, filled by a fixed table in the constructor.
 * Each register call builds an entry from the sprite id alone and stores it under that id;
 * category and required type id take no part in what is stored. A shared instance is created at
 * class load, and newView hands the map to a new wrapper for callers.
 */
package app.ui;

/// Registry of item entries keyed by sprite id.
public final class ItemRegistry {
	/**
	 * Built during class initialization, so the whole table is registered before any caller reads
	 * it; the public constructor lets other instances be built, each running the full table into
	 * its own map.
	 */
	public static final ItemRegistry INSTANCE = new ItemRegistry();
	
	/**
	 * Sprite id to ItemEntry; since the key is the sprite id, rows that repeat an id, such as 481
	 * or 687, land on the same key.
	 */
	public final EventQueue registry = new EventQueue();
	
	public ItemRegistry() {
        // Columns are category, required type id and item sprite id; rows are grouped by category,
        // then ordered by required type id.
        this.register((byte) 0x32, (byte)  17, (short) 318);
        this.register((byte) 0x32, (byte)  18, (short) 481);
        this.register((byte) 0x32, (byte)  18, (short) 481);
        this.register((byte) 0x32, (byte)  18, (short) 293);
        this.register((byte) 0x32, (byte)  19, (short) 604);
        this.register((byte) 0x32, (byte)  19, (short) 136);
        this.register((byte) 0x32, (byte)  19, (short) 114);
        this.register((byte) 0x32, (byte)  20, (short) 737);
        this.register((byte) 0x32, (byte)  21, (short) 339);
        this.register((byte) 0x32, (byte)  22, (short) 155);
        this.register((byte) 0x32, (byte)  23, (short) 740);
        this.register((byte) 0x32, (byte)  24, (short) 64);
        this.register((byte) 0x32, (byte)  24, (short) 57);
        this.register((byte) 0x32, (byte)  25, (short) 358);
        this.register((byte) 0x32, (byte)  25, (short) 353);
        this.register((byte) 0x32, (byte)  25, (short) 512);
        this.register((byte) 0x32, (byte)  25, (short) 302);
        this.register((byte) 0x32, (byte)  26, (short) 44);
        this.register((byte) 0x32, (byte)  26, (short) 94);
        this.register((byte) 0x32, (byte)  26, (short) 78);
        this.register((byte) 0x32, (byte)  27, (short) 627);
        this.register((byte) 0x32, (byte)  28, (short) 434);
        this.register((byte) 0x32, (byte)  28, (short) 419);
        this.register((byte) 0x32, (byte)  29, (short) 143);
        this.register((byte) 0x32, (byte)  29, (short) 206);
        this.register((byte) 0x32, (byte)  30, (short) 307);
        this.register((byte) 0x32, (byte)  30, (short) 183);
        this.register((byte) 0x32, (byte)  30, (short) 427);
        this.register((byte) 0x32, (byte)  31, (short) 280);
        this.register((byte) 0x32, (byte)  31, (short) 273);
        this.register((byte) 0x32, (byte)  32, (short) 364);
        this.register((byte) 0x32, (byte)  32, (short) 545);
        this.register((byte) 0x32, (byte)  32, (short) 538);
        this.register((byte) 0x32, (byte)  32, (short) 369);
        this.register((byte) 0x32, (byte)  32, (short) 287);
        this.register((byte) 0x32, (byte)  32, (short) 287);
        this.register((byte) 0x32, (byte)  33, (short) 37);
        this.register((byte) 0x32, (byte)  33, (short) 196);
        this.register((byte) 0x32, (byte)  34, (short) 552);
        this.register((byte) 0x32, (byte)  34, (short) 559);
        this.register((byte) 0x32, (byte)  35, (short) 406);
        this.register((byte) 0x32, (byte)  35, (short) 226);
        this.register((byte) 0x32, (byte)  36, (short) 254);
        this.register((byte) 0x32, (byte)  36, (short) 127);
        this.register((byte) 0x32, (byte)  36, (short) 767);
        this.register((byte) 0x32, (byte)  38, (short) 238);
        this.register((byte) 0x32, (byte)  38, (short) 249);
        this.register((byte) 0x32, (byte)  38, (short) 195);
        this.register((byte) 0x32, (byte)  39, (short) 449);
        this.register((byte) 0x32, (byte)  39, (short) 687);
        this.register((byte) 0x32, (byte)  39, (short) 687);
        this.register((byte) 0x32, (byte)  40, (short) 492);
        this.register((byte) 0x32, (byte)  41, (short) 377);
        this.register((byte) 0x32, (byte)  42, (short) 672);
        this.register((byte) 0x32, (byte)  43, (short) 376);
        this.register((byte) 0x32, (byte)  43, (short) 386);
        // Rows from here on use the second category value; their sprite ids go into the same map
        // as the first group.
        this.register((byte) 0x4a, (byte)   1, (short) 392);
        this.register((byte) 0x4a, (byte)   1, (short) 681);
        this.register((byte) 0x4a, (byte)   1, (short) 681);
        this.register((byte) 0x4a, (byte)  11, (short) 621);
        this.register((byte) 0x4a, (byte)  12, (short) 313);
        this.register((byte) 0x4a, (byte)  12, (short) 1);
        this.register((byte) 0x4a, (byte)  13, (short) 216);
        this.register((byte) 0x4a, (byte)  13, (short) 474);
        this.register((byte) 0x4a, (byte)  17, (short) 9);
        this.register((byte) 0x4a, (byte)  20, (short) 108);
        this.register((byte) 0x4a, (byte)  43, (short) 657);
        this.register((byte) 0x4a, (byte)  56, (short) 144);
        this.register((byte) 0x4a, (byte)  62, (short) 642);
        this.register((byte) 0x4a, (byte)  62, (short) 642);
    }

    /**
     * Returns the instance made at class load, not a new one.
     */
    public static ItemRegistry getInstance() {
        return INSTANCE;
    }
	
	/**
	 * Each call passes this registry's map to a new MapKeySet2.
	 */
	public final MapKeySet2 newView() {
		return new MapKeySet2(this.registry);
	}

	/**
	 * Only itemSpriteId reaches the entry and the key, so rows with the same sprite id, for
	 * example both rows with 642, are written under the same key.
	 */
	public final void register(byte category, byte requiredTypeId, short itemSpriteId) {
		ItemEntry r = new ItemEntry(itemSpriteId);
		this.registry.put(itemSpriteId, r);
		
	}
}
