package app.ui;

/**
 * Ids of custom time zones with a fixed offset from GMT (DurationConverter). The code doesn't give
 * this class; its plainest form: the custom zone id form "GMT", or "GMT+hh:mm" with ":ss" when
 * the seconds aren't zero.
 */
public final class TimeFormatter {
    public static String format(int hours, int minutes, int seconds, boolean negative) {
        StringBuilder id = new StringBuilder("GMT");
        if (hours != 0 || minutes != 0 || seconds != 0) {
            id.append(negative ? '-' : '+');
            appendTwoDigits(id, hours);
            id.append(':');
            appendTwoDigits(id, minutes);
            if (seconds != 0) {
                id.append(':');
                appendTwoDigits(id, seconds);
            }
        }
        return id.toString();
    }

    static void appendTwoDigits(StringBuilder out, int value) {
        if (value < 10) {
            out.append('0');
        }
        out.append(value);
    }
}
