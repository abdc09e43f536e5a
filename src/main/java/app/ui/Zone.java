package app.ui;

/**
 * Zone kind with a byte id and a size; every kind is registered by its id.
 */
 public final class Zone {
    public static final Zone SMALL;

    public static final Zone MEDIUM;

    public static final Zone LARGE;

    /** InventoryFrame's name of MEDIUM: the deck that items with a second effect go on, as PreviewStrip takes it. */
    public static final Zone ANY;
    /** BattlePanel's name of MEDIUM: the deck its "register" menu puts an item on (InventoryFrame's same menu uses ANY). */
    public static final Zone DECK;

    /**
     * GameClient's names: SPECIAL (a ticker update of it refreshes the settings) and DEFAULT
     * (findCurrentProfile's deck). The code doesn't say which zones they are; plainest: the first
     * unnamed zone (id 1) and the first zone (id 0).
     */
    public static final Zone SPECIAL;

    public static final Zone DEFAULT;

    /**
     * ClientSettings' names: HOTBAR, the deck the old single-hotbar settings move into, and NONE,
     * the deck that is neither saved nor loaded. The code gives neither: HOTBAR is the default
     * deck, and NONE no zone at all (outside values and the registry), so every deck is kept.
     */
    public static final Zone HOTBAR;

    public static final Zone NONE;

    public static final Zone[] lowTier;

    public static final Zone[] upToMedium;

    /** Bindings used with a size of 9. */
    public static final Suit[] allTypes;

    /** Bindings used with a size of 5. */
    public static final Suit[] coreTypes;

    /** Zone kinds by id. */
    public static final IntMap registry;

    /** All zone kinds. */
    public static final Zone[] values;

    public final byte id;
    public final int size;

    static {
        // Ids 0 to 4 match the position in values, and each id is a registry key. Only MEDIUM has
        // size 5.
        SMALL = new Zone((byte) 0, 9);
        final Zone second = new Zone((byte) 1, 9);
        SPECIAL = second;
        DEFAULT = SMALL;
        HOTBAR = DEFAULT;
        NONE = new Zone((byte) -1, 0);
        final Zone third = new Zone((byte) 2, 9);
        MEDIUM = new Zone((byte) 3, 5);
        ANY = MEDIUM;
        DECK = MEDIUM;
        LARGE = new Zone((byte) 4, 9);
        final Zone[] all = {SMALL, second, third, MEDIUM, LARGE};
        // lowTier holds the three smallest ids; upToMedium adds MEDIUM but not LARGE.
        lowTier = new Zone[] {SMALL, second, third};
        upToMedium = new Zone[] {SMALL, second, third, MEDIUM};
        allTypes = new Suit[] {
            Suit.SLOT_1, Suit.SLOT_2, Suit.SLOT_3, Suit.SLOT_4, Suit.SLOT_5,
            Suit.SLOT_6, Suit.SLOT_7, Suit.SLOT_8, Suit.SLOT_9
        };
        coreTypes = new Suit[] {Suit.SLOT_1, Suit.SLOT_2, Suit.SLOT_3, Suit.SLOT_4, Suit.SLOT_5};
        registry = new IntMap();
        // A copy, so changing the local array afterwards does not change values.
        values = all.clone();
        for (Zone blockType : values) {
            registry.put(blockType.id, blockType);
        }
    }

    public Zone(byte id, int size) {
        this.id = id;
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /** Anchor's name for getSize: the hotkey bar has one slot per zone position. */
    public int slotCount() {
        return size;
    }
}
