/*
 * Holds one item's owner key, type code, level, anchor, flags and extra byte, plus a linked slot
 * state assigned later; only level, flags and linkedState can change after construction.
 */
package app.ui;

public final class ItemInfo {
    public final CacheKey2 owner;
    public final short typeCode;
    /** SeedPlantDialog's name for typeCode. */
    public final short key;
    public short level;
    public final ValueKind anchor;
    public byte flags;
    public final byte extra;
    public ItemSlot4 linkedState;

    public ItemInfo(CacheKey2 owner, short typeCode, short level, ValueKind anchor, byte flags, byte extra) {
        this.owner = owner;
        this.typeCode = typeCode;
        // key always equals typeCode, because both are final and set from the same argument.
        this.key = typeCode;
        this.level = level;
        this.anchor = anchor;
        this.flags = flags;
        this.extra = extra;
    }

    public final short getTypeCode() {
        return this.typeCode;
    }

    public final short getLevel() {
        return this.level;
    }

    public final byte getFlags() {
        return this.flags;
    }
}
