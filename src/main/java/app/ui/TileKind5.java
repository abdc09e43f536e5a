package app.ui;

/**
 * Three tile kinds with values 0 to 2, and a map from each value to its kind.
 */
public final class TileKind5 {
    public static final TileKind5 FIRST = new TileKind5(0);
    public static final TileKind5 SECOND = new TileKind5(1);
    public static final TileKind5 THIRD = new TileKind5(2);
    public static final TileKind5[] VALUES = new TileKind5[]{FIRST, SECOND, THIRD};
    public static final IntMap BY_VALUE = new IntMap();

    static {
        TileKind5[] values;
        int count = (values = (TileKind5[])VALUES.clone()).length;

        for(int i = 0; i < count; ++i) {
            TileKind5 kind;
            // The value is narrowed to a byte key, which holds 0 to 2 exactly; the static block
            // sees VALUES and BY_VALUE already set because they come first in text order.
            BY_VALUE.put((byte)(kind = values[i]).value, kind);
        }

    }

    public final int value;

    public TileKind5(int value) {
        this.value = value;
    }
}
