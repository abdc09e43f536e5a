package app.ui;

// claimed by text
/**
 * The code doesn't give this class: the UTF-16 code point helpers that JavaStringEscaper and
 * TextTransformCheck call.
 */
public final class CodePointMap {
    /** 2 for a supplementary code point, else 1. */
    public static int charCount(int codePoint) {
        return Character.charCount(codePoint);
    }

    /** The code point that starts at index, a lone surrogate as itself. */
    public static int codePointAt(int index, CharSequence text) {
        return Character.codePointAt(text, index);
    }

    public static StringBuffer appendCodePoint(StringBuffer out, int codePoint) {
        return out.appendCodePoint(codePoint);
    }

    public static String stringOf(int codePoint) {
        return new String(Character.toChars(codePoint));
    }
}
