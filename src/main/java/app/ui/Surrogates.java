package app.ui;

// claimed by text
/**
 * The code doesn't give this class: CodePoints2 and MultiStringMatcher test chars and int code
 * units with it while stepping over UTF-16 text.
 */
public final class Surrogates {
    /** True for U+D800..U+DBFF, the first unit of a pair. */
    public static boolean isHighSurrogate(int c) {
        return (c & 0xFFFFFC00) == 0xD800;
    }

    /** True for U+DC00..U+DFFF, the second unit of a pair. */
    public static boolean isLowSurrogate(int c) {
        return (c & 0xFFFFFC00) == 0xDC00;
    }
}
