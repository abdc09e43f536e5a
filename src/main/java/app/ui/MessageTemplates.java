/*
 * Maps the kind codes 1 and 2 to a message pattern and a format key name. values and _values both
 * return IndexTable.copyFirst(2).
 */
package app.ui;

public abstract class MessageTemplates {
    public static final String getMessageTemplate(int kind) {
        return buildMessageTemplate(kind);
    }

    public static final String getRegionFormat(int kind) {
        return buildRegionFormat(kind);
    }

    /** ZoneNameFormatter's name for _values: the kinds, one per template. */
    public static int[] values() {
        return _values();
    }

    public static int[] _values() {
        return IndexTable.copyFirst(2);
    }

    public static String buildMessageTemplate(int kind) {
        if (kind == 1) {
            // {0} is the only placeholder filled here.
            return "({0})";
        }
        if (kind == 2) {
            // {1} comes first, then {0} in parentheses.
            return "{1} ({0})";
        }
        // Any kind other than 1 or 2 ends here with a NullPointerException.
        throw null;
    }

    public static String buildRegionFormat(int kind) {
        if (kind == 1) {
            return "regionFormat";
        }
        if (kind == 2) {
            return "fallbackFormat";
        }
        throw null;
    }
}
