/*
 * Finds trim characters and skips or strips them from text. A code point from 0 to 255 is a trim
 * character when its WHITESPACE_TYPES entry is 5. Above that range, only 8206, 8207, 8232 and 8233
 * count. skipTrimChars and trimWhitespace both rely on isTrimChar for this test.
 */
package app.ui;

public abstract class TextUtils
{
    public static final byte[] WHITESPACE_TYPES = {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 5, 5, 5, 5, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        5, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 3, 3, 3, 3, 3,
        3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 3, 3, 3, 0,
        3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 3, 3, 3, 0,

        0, 0, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 3, 3, 3, 3, 3, 3, 3, 0, 3, 0, 3, 3, 0, 3, 0,
        3, 3, 0, 0, 0, 0, 3, 0, 0, 0, 0, 3, 0, 0, 0, 3,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, 0
    };

    public static final byte[] CHAR_CLASSES = {
        2, 3, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 6, 7, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        8, 9
    };

    public static final int[] BIT_MASKS = { 0, -1, -16384, 2147419135, 2146435070, -65536, 4194303, -1048576, -242, 65537 };

    /**
     * Negative values are never trim characters, and neither is any value above 255 outside the
     * four listed below.
     */
    public static boolean isTrimChar(int ch)
    {
        if (ch < 0)
        {
            return false;
        }
        if (ch <= 255)
        {
            return WHITESPACE_TYPES[ch] == 5;
        }
        // Only the two ends of this range match: for example 8206 and 8233 are trim characters,
        // but 8210 is not.
        if (8206 <= ch && ch <= 8233)
        {
            return ch <= 8207 || 8232 <= ch;
        }
        return false;
    }

    /**
     * Returns the first index at or after offset that is not a trim character, or text.length()
     * when none remains. An offset at or past the end comes back unchanged.
     */
    public static int skipTrimChars(int offset, CharSequence text)
    {
        while (offset < text.length() && isTrimChar(text.charAt(offset)))
        {
            ++offset;
        }
        return offset;
    }

    public static String trimWhitespace(String text)
    {
        // When neither end is a trim character, the same String instance is returned without
        // scanning.
        if (text.length() != 0 && (isTrimChar(text.charAt(0)) || isTrimChar(text.charAt(text.length() - 1))))
        {
            int start = 0;
            int end;

            for (end = text.length(); start < end && isTrimChar(text.charAt(start)); ++start) {}

            // If every character is a trim character then start equals end, the backward scan is
            // skipped, and the result is "". Otherwise the character at start is not a trim
            // character, so the backward scan stops before passing it. Example: characters 8206,
            // 8300, 8233 give start 1, end 2, and a one-character result.
            if (start < end)
            {
                while (isTrimChar(text.charAt(end - 1)))
                {
                    --end;
                }
            }
            return text.substring(start, end);
        }
        return text;
    }
}
