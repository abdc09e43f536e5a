package app.ui;

/**
 * The widths of a date field's display name, with the suffix its data key carries ("year",
 * "year-short", "year-narrow"), for StringSlotResolver. The code doesn't give this type; the
 * suffixes are the locale data's keys.
 */
public enum NameWidth {
    WIDE(""), ABBREVIATED("-short"), NARROW("-narrow");

    public static final int COUNT = values().length;

    public final String suffix;

    NameWidth(String suffix) {
        this.suffix = suffix;
    }
}
