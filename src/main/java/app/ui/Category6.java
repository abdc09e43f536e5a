/*
 * Fixed set of fourteen Category6 instances whose code and index both run 0 through 13, all built
 * once in the static initializer. LEVEL_FOUR and LEVEL_THIRTEEN are bound to entries 4 and 13 as
 * the array is filled, and LOOKUP maps each code back to its instance.
 */
package app.ui;

public final class Category6 {
	public static final Category6 LEVEL_FOUR;
	public static final Category6 LEVEL_THIRTEEN;
    public static final Category6[] VALUES;
	public static final IntMap LOOKUP;
	public final byte code;
    public final int index;

	/**
	 * The constructor is public, so instances made elsewhere are in neither VALUES nor LOOKUP.
	 */
	public Category6(final byte code, final int ordinal) {
        this.code = code;
        this.index = ordinal;
	}

	static {
        VALUES = new Category6[] {
            new Category6((byte)0, 0),
            new Category6((byte)1, 1),
            new Category6((byte)2, 2),
            new Category6((byte)3, 3),
            LEVEL_FOUR = new Category6((byte)4, 4),
            new Category6((byte)5, 5),
            new Category6((byte)6, 6),
            new Category6((byte)7, 7),
            new Category6((byte)8, 8),
            new Category6((byte)9, 9),
            new Category6((byte)10, 10),
            new Category6((byte)11, 11),
            new Category6((byte)12, 12),
            LEVEL_THIRTEEN = new Category6((byte)13, 13)
        };
        LOOKUP = new IntMap();
        final Category6[] values;
        // Each entry of a clone of VALUES is put under its code, so LOOKUP gets fourteen keys, 0
        // to 13, with key 4 paired with the LEVEL_FOUR object itself.
        for (int length = (values = VALUES.clone()).length, i = 0; i < length; ++i) {
            final Category6 tt = values[i];
            Category6.LOOKUP.put(tt.code, tt);
        }
	}
}
