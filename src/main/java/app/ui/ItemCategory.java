/*
 * Fixed table of seven item categories built once in the static initializer; codes 0 to 6 index
 * ALL_TYPES, and only codes 0 to 2 carry a nonzero name id.
 */
package app.ui;

public final class ItemCategory {
    public static final ItemCategory[] ALL_TYPES = new ItemCategory[7];

    public final int nameId;

    public final byte code;

    public static ItemCategory[] cachedValues;

    public ItemCategory(int code, int nameId) {
        // The code is narrowed to a byte, which codes 0 to 6 fit.
        this.code = (byte) code;
        this.nameId = nameId;
    }

    static {
        ALL_TYPES[0] = new ItemCategory(0, 8074);
        ALL_TYPES[1] = new ItemCategory(1, 8075);
        ALL_TYPES[2] = new ItemCategory(2, 8076);
        ALL_TYPES[3] = new ItemCategory(3, 0);
        ALL_TYPES[4] = new ItemCategory(4, 0);
        ALL_TYPES[5] = new ItemCategory(5, 0);
        ALL_TYPES[6] = new ItemCategory(6, 0);
    }

}
