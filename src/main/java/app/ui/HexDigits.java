package app.ui;

// claimed by text
/**
 * The code doesn't give this class: JavaStringEscaper writes \\u and \\U escapes with it, so the
 * value is upper-case hex padded with zeros to at least the given width.
 */
public final class HexDigits {
    public static String format(int width, int value) {
        StringBuilder sb = new StringBuilder(Integer.toHexString(value).toUpperCase(java.util.Locale.ROOT));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
