/*
 * Holds one item's definition: an owner key, a name and label, and a set of numeric attributes.
 * Some are constructor arguments; the rest keep their defaults until assigned directly. Getters
 * expose the values, hasMask reads a grid of bits from mask, isReadyFor searches a target list
 * under a private lock, and isDigitPrefixed tests the form of the name.
 */
package app.ui;

public final class ItemDefinition2 {
    public final CacheKey2 owner;
    /** ItemMenus' name for the owner's key. */
    public final CacheKey2 key;
    public String name;
    /**
     * The constructor assigns label, level, style and variant again, so these initial values never
     * survive construction.
     */
    public String label = "";
    public final int index;
    public byte flags;
    public final int id;
    public final long timestamp;
    public final int count;
    public final int size;
    public int priority;
    public short weight;
    public int level = 0;
    public byte style = 32;
    public final byte category;
    /**
     * mode, tier, group, width and height are not constructor arguments; they stay 0 until
     * assigned, and their getters are below.
     */
    public byte mode;
    public byte tier;
    public byte group;
    public short width;
    public short height;
    public byte variant = 0;
    /**
     * Not constructor arguments and without getters here, so they are read and written as public
     * fields.
     */
    public short productId = 0;
    public short xpYield = 0;
    public short durability = 0;
    public short wear = 0;
    public BlendFactor2 state = BlendFactor2.NONE;
    public short cost;
    public byte fuelCost;
    /**
     * Bit grid read by hasMask, laid out as three bits for each x.
     */
    public int mask;
    public byte rarity = 0;
    public byte minLevel = 0;
    public byte maxLevel = 0;
    /** Set by UpdatePacket (the byte sent with the level bounds, the two shorts of its bit 16, and its bit 256); nothing else in the code reads or fills them. */
    public byte tint;
    public short offsetX, offsetY;
    public byte opacity;

    {
        Clock3.getInstance().getMonthIndex();
    }

    /**
     * Monitor that isReadyFor holds while it searches targets.
     */
    public final Object lock = new Object();
    /**
     * Starts as ActionKind.EMPTY_TYPES until another array is assigned.
     */
    public ActionKind[] targets = ActionKind.EMPTY_TYPES;

    static {
        LogFactory.getLogger(ItemDefinition2.class);
    }

    public ItemDefinition2(CacheKey2 owner, String name, String label, int index, byte flags, int id, long timestamp, int count, int size, int priority, short weight, int level, byte style, byte category, byte variant, short cost, byte fuelCost, int mask, byte rarity, byte minLevel, byte maxLevel) {
        this.owner = owner;
        this.key = owner;
        this.name = name;
        this.label = label;
        this.index = index;
        this.flags = flags;
        this.id = id;
        this.timestamp = timestamp;
        this.count = count;
        this.size = size;
        this.priority = priority;
        this.weight = weight;
        this.level = level;
        this.style = style;
        this.category = category;
        this.variant = variant;
        this.cost = cost;
        this.fuelCost = fuelCost;
        this.mask = mask;
        this.rarity = rarity;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }

    public final CacheKey2 getOwner() {
        return this.owner;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getIndex() {
        return this.index;
    }

    public final byte getFlags() {
        return this.flags;
    }

    public final int getId() {
        return this.id;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final short getWeight() {
        return this.weight;
    }

    public final int getLevel() {
        return this.level;
    }

    public final byte getMode() {
        return this.mode;
    }

    public final byte getTier() {
        return this.tier;
    }

    public final byte getGroup() {
        return this.group;
    }

    public final short getWidth() {
        return this.width;
    }

    public final short getHeight() {
        return this.height;
    }

    public final short getCost() {
        return this.cost;
    }

    public final boolean hasMask(byte x, byte y) {
        // The bit index is x*3+y, so with y in 0..2 each x owns three bits; x=1, y=2 gives bit 5,
        // value 32.
        int bit = 1 << ((x * 3) + y);
        // OR-ing in the bit leaves mask unchanged only when that bit is already set.
        return (this.mask | bit) == this.mask;
    }

    public final byte getMinLevel() {
        return this.minLevel;
    }

    public final boolean isReadyFor(ActionKind type) {
        // Only RESTRICTED kinds are checked against targets; any other kind returns false without
        // taking the lock.
        if (type.kind != ActionCategory.RESTRICTED) return false;
        synchronized (this.lock) {
            return Utils.contains(type, this.targets);
        }
    }

    public final boolean isDigitPrefixed() {
        // Needs a 'd' and at least one more character, so "d" alone is false.
        if (this.name.length() < 2 || this.name.charAt(0) != 'd') {
            return false;
        }
        // Every character after the 'd' must be an ASCII digit: "d12" gives true, "d1x" false.
        for (int i = 1; i < this.name.length(); i++) {
            char c = this.name.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
