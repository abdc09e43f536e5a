package app.ui;

/**
 * An item's region (Item.region, read by RecordUpdater with its level byte beside it). The code
 * names only DEFAULT, the item's initial value, and gives no wire codes: the code is the ordinal,
 * any other code is bad data.
 */
public enum RegionKind {
    DEFAULT;

    /** Item.computeLevel switches on it: the ordinal, as fromCode reads it. */
    public final int code = ordinal();
    /** Item.isSellableNow refuses an item of a region that isn't; the code gives no unsellable region. */
    public final boolean sellable = true;

    public static final RegionKind[] VALUES = values();

    public static RegionKind fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, RegionKind.class, code);
    }
}
