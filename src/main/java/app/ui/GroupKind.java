package app.ui;

/**
 * An item's loot group (Item.lootKind / altGroup, read by RecordUpdater; AddonUtils names it in
 * the item's tooltip, text 19964). The code names only DEFAULT,
 * the item's initial value, and gives no wire codes: the code is the ordinal, any other code is bad data.
 */
public enum GroupKind {
    DEFAULT;

    public static final GroupKind[] VALUES = values();

    public static GroupKind fromCode(byte code) {
        return code >= 0 && code < VALUES.length ? VALUES[code] : Lookups.require(null, GroupKind.class, code);
    }
}
