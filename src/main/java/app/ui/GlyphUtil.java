package app.ui;

// claimed by text
/**
 * The code doesn't give this class: GlyphRow.appendTo (bold) writes each of its 16 pattern fields
 * with the field's canonical pattern letter, in the date-time field order (era, year, quarter,
 * month, week of year, week of month, weekday, day of year, weekday in month, day, day period,
 * hour, minute, second, fractional second, zone); an h or K hour stays h.
 */
public final class GlyphUtil {
    static final String CANONICAL = "GyQMwWEDFdaHmsSv";

    public static char shade(char c, int field) {
        if (c == 'h' || c == 'K') {
            return 'h';
        }
        return field >= 0 && field < CANONICAL.length() ? CANONICAL.charAt(field) : c;
    }
}
