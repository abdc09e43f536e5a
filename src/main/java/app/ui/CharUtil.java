package app.ui;

/**
 * Character tests and the empty char array that EditFieldAction, CharKey and LayoutGroup use. The
 * code doesn't give this class; each member is the plainest form of its name.
 */
public final class CharUtil {
    public static final char[] EMPTY_CHARS = new char[0];

    private CharUtil() {
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c);
    }

    /** A key's character is valid when it is a defined, non-control character (the code doesn't give the rule). */
    public static boolean isValid(char symbol, int code) {
        return Character.isDefined(symbol) && !Character.isISOControl(symbol);
    }
}
