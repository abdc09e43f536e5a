/*
 * Fills, at class load, a table indexed by MappedKind ordinal for use by a switch. The first five
 * ordinals get case numbers 1 to 5.
 */
package app.ui;

// Switch table from MappedKind ordinals to case labels
public abstract class EnumOrdinalMap8 {

    public static final int[] CASE_LABELS;

    static {
        // The table is sized by the current constant count, so any ordinal past index 4 keeps the
        // default 0, which matches no case.
        int[] labels = CASE_LABELS = new int[MappedKind.values().length];
        try {
            labels[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_LABELS[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_LABELS[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_LABELS[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_LABELS[4] = 5;
        } catch (NoSuchFieldError e) {}
    }

}
