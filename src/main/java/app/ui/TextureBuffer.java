package app.ui;

/**
 * Reads a text code point by code point for the collation's comparison (CollationTable), where a
 * code point may be replaced by its decomposition: current holds that decomposition and
 * charLength the position in it, negative while none is being read. The code doesn't give this
 * class; its plainest form from CollationTable and TextAppender (which sets text and start).
 */
public class TextureBuffer {
    public CharSequence text;
    public int start;
    public int charLength = -1;
    public String current;

    /** Reads text from start on, with nothing decomposed yet. */
    public void appendSegment(RangeTable table, CharSequence text, int start) {
        this.charLength = -1;
        this.text = text;
        this.start = start;
    }

    /** The next code point of the decomposition being read, else of the text; -1 at the end. */
    public final int nextCodePoint() {
        if (charLength >= 0) {
            if (charLength == current.length()) {
                charLength = -1;
            } else {
                int c = Character.codePointAt(current, charLength);
                charLength += Character.charCount(c);
                return c;
            }
        }
        if (start == text.length()) {
            return -1;
        }
        int c = Character.codePointAt(text, start);
        start += Character.charCount(c);
        return c;
    }
}
