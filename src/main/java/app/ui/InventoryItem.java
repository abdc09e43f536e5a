/*
 * Item snapshot whose name, description and icon are resolved on demand from registries keyed by
 * the item id, with the registry chosen by the item's kind through KindSwitchMap. The constructor
 * stores every value and copies serial, itemId, bound, minLevel and maxLevel into alias fields.
 * The icon is filled lazily for SMALL items only, and lastIndex starts at -1. The expiry helpers
 * compare expiresAt with the current Unix time in seconds.
 */
package app.ui;

/**
 * Immutable item snapshot; only icon and lastIndex change after construction.
 * (A second class under SortableItem's name: it takes the name InventoryItem.)
 */
public final class InventoryItem {
    public final int serial;
    public final StatusCode2 owner;
    public final TokenKind kind;
    public final short itemId;
    public final int minLevel;
    public final int maxLevel;
    public final int stackCount;
    public final boolean bound;
    public final int durability;
    public final int expiresAt;
    public final int slotLevel;
    public final int rarity;
    public final byte quality;
    /**
     * Null until getIcon resolves it for a SMALL item, and unchanged after that.
     */
    public TileSlotTable icon;
    public int lastIndex;
    // InventorySyncPacket's names: the serial identifies the item, the item id is its code, a
    // bound item is shown, and the first two ints bound the time it is shown in.
    public final int uniqueId;
    public final short itemCode;
    public final boolean visible;
    public final int startTime, endTime;

    public InventoryItem(int serial, StatusCode2 owner, TokenKind kind, short itemId,
                        int minLevel, int maxLevel, int stackCount, boolean bound,
                        int durability, int expiresAt, int slotLevel, int rarity, byte quality) {
        this.lastIndex = -1;
        this.serial = serial;
        this.owner = owner;
        this.kind = kind;
        this.itemId = itemId;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.stackCount = stackCount;
        this.bound = bound;
        this.durability = durability;
        this.expiresAt = expiresAt;
        this.slotLevel = slotLevel;
        this.rarity = rarity;
        this.quality = quality;
        this.uniqueId = serial;
        this.itemCode = itemId;
        this.visible = bound;
        this.startTime = minLevel;
        this.endTime = maxLevel;
    }

    /** An item with no end to its window is shown at any time. */
    public final boolean hasTimeLimit() {
        return this.endTime != 0;
    }

    public final StatusCode2 getOwner() {
        return this.owner;
    }

    public final TokenKind getKind() {
        return this.kind;
    }

    public final TileSlotTable getIcon() {
        // Only a SMALL item looks up its icon, and only on the first call, because later calls
        // return the cached value. Other kinds return whatever icon was assigned, which may be
        // null.
        if (this.kind == TokenKind.SMALL && this.icon == null) {
            this.icon = EntryRegistry2.INSTANCE.getOrCreate(this.itemId).pokemon;
        }
        return this.icon;
    }

    public final short getItemId() {
        return this.itemId;
    }

    public final String getName() {
        // KindSwitchMap turns the kind's index into a case. Case 3 reads the reward registry,
        // cases 1 and 2 read the entry registry's name key, and any other case gives "--".
        switch (KindSwitchMap.values[this.kind.index]) {
            case 3:
                final ItemRecord reward = Registry6.INSTANCE.lookupOrCreate(this.itemId);
                return (reward != null) ? reward.getDisplayName() : "--";
            case 1:
            case 2:
                return Strings2.getString((EntryRegistry2.INSTANCE.getOrCreate(this.itemId).nameKey));
            default:
                return "--";
        }
    }

    public final String getCountLabel() {
        final String name = this.getName();
        // The stack prefix is added only for SMALL, MEDIUM or LARGE items with more than one unit;
        // e.g. stackCount 3 and the name Potion give "x3 Potion".
        return (this.stackCount > 1 && (this.kind == TokenKind.SMALL || this.kind == TokenKind.MEDIUM || this.kind == TokenKind.LARGE)) ? ("x" + this.stackCount + " " + name) : name;
    }

    public final String getDescription() {
        String s;
        switch (KindSwitchMap.values[this.kind.index]) {
            case 3: {
                final ItemRecord reward = Registry6.INSTANCE.lookupOrCreate(this.itemId);
                if (reward != null) {
                    // An unnamed reward uses a fixed string. A named reward adds 295000 to its
                    // baseId to get the string id, so baseId 12 reads string 295012.
                    if (!reward.named) {
                        s = Strings2.getString((1451));
                    } else {
                        s = Strings2.getString((reward.baseId + 295000));
                    }
                } else {
                    s = "--";
                }
                return s;
            }
            case 1: {
                final Item item = EntryRegistry2.INSTANCE.getOrCreate(this.itemId);
                final StringBuilder sb = new StringBuilder();
                // Case 1 puts the notice string and a blank line before the description, while
                // case 2 returns the description alone.
                if (item.hasNotice) {
                    sb.append(Strings2.getString((1448)));
                    sb.append("\n\n");
                }
                sb.append(item.getDescription((byte) -1));
                return sb.toString();
            }
            case 2:
                return EntryRegistry2.INSTANCE.getOrCreate(this.itemId).getDescription((byte) -1);
            default:
                return "--";
        }
    }

    public final int getMinLevel() {
        return this.minLevel;
    }

    public final int getMaxLevel() {
        return this.maxLevel;
    }

    public final boolean hasExpiry() {
        return this.expiresAt != 0;
    }

    public final int getSecondsLeft() {
        // Seconds left until expiresAt, clamped at zero; e.g. expiresAt 1000 at time 990 gives 10,
        // and any time past expiry gives 0.
        return Math.max(0, this.expiresAt - (int)(System.currentTimeMillis() / 1000L));
    }

    public final int getRarity() {
        return this.rarity;
    }

    public final byte getQuality() {
        return this.quality;
    }
}
