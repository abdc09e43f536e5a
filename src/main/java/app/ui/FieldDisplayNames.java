package app.ui;

/**
 * The display names of the date fields in each width, as StringSlotResolver fills them from a
 * locale's "fields" data. The code doesn't give this class (its caller named a trie class for it);
 * its plainest form: the field keys in the order of icu4j's DateTimePatternGenerator fields
 * (ERA to ZONE, 16), a name per field and width.
 */
public final class FieldDisplayNames {
    public static final String[] PREFIXES = {
        "era", "year", "quarter", "month", "week", "weekOfMonth", "weekday", "dayOfYear",
        "weekdayOfMonth", "day", "dayperiod", "hour", "minute", "second", "*", "zone"
    };
    public static final NameWidth[] SUFFIXES = NameWidth.values();

    public final String[][] values = new String[PREFIXES.length][NameWidth.COUNT];

    public String get(int field, NameWidth width) {
        return values[field][width.ordinal()];
    }

    /** Called before a name is stored; the table keeps nothing derived from its names, so nothing is dropped. */
    public void invalidate() {
    }
}
