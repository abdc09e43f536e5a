package app.ui;

/**
 * The kind of a species' learn list (Definition.typeLists index). The data pack names each list
 * by its code; the list's label is text 1750 + textIndex. Item2 sorts its entries by the kind's
 * ordinal, and knows seven of them.
 */
public enum Category8 {
    KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6;

    public static final Category8[] VALUES = values();
    /** Kind by its byte code in the data pack. */
    public static final IntMap LOOKUP = new IntMap();

    public final byte index = (byte) ordinal();
    public final byte code = (byte) ordinal();
    public final int textIndex = ordinal();

    static {
        for (Category8 kind : VALUES) {
            LOOKUP.put(kind.code, kind);
        }
    }
}
