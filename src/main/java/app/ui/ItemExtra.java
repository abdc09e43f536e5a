package app.ui;

/**
 * An item's extra kind (Item.extra, read by RecordUpdater for one rarity tier). The code names no
 * constant and no wire code: none is declared until they are known, so a code read is bad data.
 */
public enum ItemExtra {
    ;

    public static final ItemExtra[] VALUES = values();

    public static ItemExtra fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, ItemExtra.class, code);
    }
}
