/*
 * Static tables of kind codes and membership tests over them, plus a string lookup keyed by kind.
 */
package app.ui;

public abstract class SequenceKinds {
    /**
     * LONG_SEQUENCE is SHORT_SEQUENCE with 10 appended, just as isTailKind is isMidKind plus 10.
     */
    public static final byte[] LONG_SEQUENCE = { 0, 4, 1, 3, 2, 10 };
    public static final byte[] SHORT_SEQUENCE = { 0, 4, 1, 3, 2 };

    public static boolean isFirstTwo(byte kind) {
        return (kind == 0) || (kind == 1);
    }

    public static boolean isMidKind(byte kind) { return (kind == 2) || (kind == 3) || (kind == 4); }

    public static boolean isTailKind(byte kind) {
        return (kind == 2) || (kind == 3) || (kind == 4) || (kind == 10);
    }

    public static String lookupString(byte kind) {
        int id = kind + 250000;
        // Kind 3 looks up id 250003; if the table lacks it, the placeholder {STRING_250003} is
        // returned instead.
        return (Strings2.table.has(id)) ? Strings2.get(id) : "{STRING_" + id + "}";
    }
}
