package app.ui;

/**
 * The slot of a date-time field name, as DateTimeField looks it up. The code doesn't give this
 * class: the names are the CLDR field names in the order of icu4j's DateTimePatternGenerator field
 * numbers (ERA .. ZONE); an unknown name gives -1.
 */
public final class DateTimeFields {
    static final String[] NAMES = {"era", "year", "quarter", "month", "week", "weekOfMonth", "weekday",
            "day", "dayOfYear", "weekdayOfMonth", "dayperiod", "hour", "minute", "second", "fractionalSecond", "zone"};

    private DateTimeFields() {
    }

    public static int indexOf(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i;
        }
        return -1;
    }
}
