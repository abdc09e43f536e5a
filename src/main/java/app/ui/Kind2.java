/*
 * Defines a fixed set of twelve Kind2 values whose id and index both run from 0 to 11. VALUES
 * lists them in id order, and BY_ID maps each id to its instance.
 */
package app.ui;

public final class Kind2 {
    public static final Kind2 TYPE_0;
    public static final Kind2 TYPE_1;
    public static final Kind2 TYPE_2;
    public static final Kind2 TYPE_3;
    public static final Kind2 TYPE_4;
    public static final Kind2 TYPE_5;
    public static final Kind2 TYPE_7;
    public static final Kind2 TYPE_8;
    public static final Kind2[] VALUES;
    public static final IntMap BY_ID;
    public final byte id;
    public final int index;

    static {
        TYPE_0 = new Kind2((byte) 0, 0);
        TYPE_1 = new Kind2((byte) 1, 1);
        TYPE_2 = new Kind2((byte) 2, 2);
        TYPE_3 = new Kind2((byte) 3, 3);
        TYPE_4 = new Kind2((byte) 4, 4);
        TYPE_5 = new Kind2((byte) 5, 5);
        // Ids 6, 9, 10 and 11 get no public constant, so they can be reached only through VALUES
        // or BY_ID.
        Kind2 type6 = new Kind2((byte) 6, 6);
        TYPE_7 = new Kind2((byte) 7, 7);
        TYPE_8 = new Kind2((byte) 8, 8);
        Kind2 type9 = new Kind2((byte) 9, 9);
        Kind2 type10 = new Kind2((byte) 10, 10);
        Kind2 type11 = new Kind2((byte) 11, 11);
        VALUES = (new Kind2[] {TYPE_0, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, type6, TYPE_7, TYPE_8, type9, type10, type11});
        BY_ID = new IntMap();
        Kind2[] values;
        // Runs only after all twelve instances exist, because the static block builds every one
        // before filling the map.
        int count = (values = VALUES).length;
        for (int i = 0; i < count; i++) {
            Kind2 e = values[i];
            BY_ID.put(e.id, e);
        }
    }

    public Kind2(byte id, int index) {
        this.index = index;
        this.id = id;
    }
}
