package app.ui;

/**
 * Maps EntryType indexes to 1, 2, 3; unmapped entries stay 0.
 */
public abstract class EnumOrdinalMap3 {
    public static final int[] TYPE_INDEX;

    static {
        int[] table = TYPE_INDEX = new int[EntryType.VALUES.clone().length];
        // Each entry is guarded on its own, so an EntryType lacking one constant still fills the
        // others.
        try {
            table[EntryType.FIRST.index] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[EntryType.SECOND.index] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[EntryType.THIRD.index] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
