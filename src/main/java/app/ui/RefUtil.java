package app.ui;

/** Joins LocaleAliasResolver's subtag lists. The code doesn't give this class: its plainest form from that caller. */
public final class RefUtil {
    private RefUtil() {
    }

    public static String join(String separator, Iterable<? extends CharSequence> parts) {
        return String.join(separator, parts);
    }
}
