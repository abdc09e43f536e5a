/*
 * Exposes a movable window [start, end) over a fixed string as a CharSequence, so the indexes
 * passed to charAt, subSequence and codePointAt are relative to start. The matching helpers
 * compare code points at the front of the window, optionally using ICU case folding. Callers move
 * start with advance or setStart, and narrow or restore end with setEnd and resetEnd. The asserts
 * keep start at or below end and end within the text.
 */
package app.ui;

public final class TextWindow implements CharSequence {

    public final String text;
    public int start;
    public int end;
    public final boolean ignoreCase;

    public TextWindow(String text, boolean ignoreCase) {
        this.text = text;
        this.start = 0;
        this.end = text.length();
        this.ignoreCase = ignoreCase;
    }

    // Equal code points always match; otherwise they match only when case is ignored and they fold to the same value.
    public static final boolean charsMatch(int a, int b, boolean ignoreCase) {
        if (a == b) return true;
        if (!ignoreCase) return false;
        return com.ibm.icu.lang.UCharacter.foldCase(a, 0) == com.ibm.icu.lang.UCharacter.foldCase(b, 0);
    }

    public final void setStart(final int v) {
        assert v <= this.end;
        this.start = v;
    }

    public final void advance(final int n) {
        assert this.start + n >= 0;
        assert this.start + n <= this.end;
        this.start += n;
    }

    public final void setEnd(final int relativeEnd) {
        assert relativeEnd >= 0;
        assert this.start + relativeEnd <= this.text.length();
        // The argument is relative: with start at 3, setEnd(4) puts end at 7.
        this.end = this.start + relativeEnd;
    }

    public final void resetEnd() {
        this.end = this.text.length();
    }

    @Override
    public final int length() {
        return this.end - this.start;
    }

    @Override
    public final char charAt(final int i) {
        return this.text.charAt(i + this.start);
    }

    @Override
    public final CharSequence subSequence(final int a, final int b) {
        return this.text.subSequence(a + this.start, b + this.start);
    }

    public final int currentCodePoint() {
        assert this.start < this.end;
        final char first = this.text.charAt(this.start);
        // A high surrogate is paired only when its low half is still inside the window; otherwise
        // the lone surrogate is returned as its char value.
        if (Character.isHighSurrogate(first) && this.start + 1 < this.end) {
            final char next = this.text.charAt(this.start + 1);
            if (Character.isLowSurrogate(next)) {
                return Character.toCodePoint(first, next);
            }
        }
        return first;
    }

    /**
     * Reads from the whole text, so a surrogate pair here may extend past end.
     */
    public final int codePointAt(final int relativePos) {
        return this.text.codePointAt(this.start + relativePos);
    }

    public final boolean acceptsCurrent(final UnicodeSetBuilder predicate) {
        final int cp = this.currentCodePoint();
        if (cp == -1) return false;
        return predicate.matches(cp);
    }

    public final boolean startsWith(final String prefix) {
        if (prefix == null || prefix.length() == 0) return false;
        // An empty window or a null or empty prefix never matches; only the first code point of
        // each is compared, not the whole prefix.
        if (this.end - this.start == 0) return false;
        return charsMatch(
            Character.codePointAt(this, 0),
            Character.codePointAt(prefix, 0),
            this.ignoreCase
        );
    }

    // Shows the whole text with the current window marked by brackets.
    @Override
    public final String toString() {
        return this.text.substring(0, this.start) + "["
            + this.text.substring(this.start, this.end) + "]"
            + this.text.substring(this.end);
    }

    public final int commonPrefixLength(final String other, final boolean ignoreCase) {
        assert other.length() != 0;
        int pos = 0;
        // Stops at the shorter of the window and other and returns a char count: a window of "Abc"
        // against "abd" with ignoreCase true gives 2.
        while (pos < Math.min(this.end - this.start, other.length())) {
            final int cp = Character.codePointAt(this, pos);
            if (!charsMatch(cp, Character.codePointAt(other, pos), ignoreCase)) {
                return pos;
            }
            pos += Character.charCount(cp);
        }
        return pos;
    }
}
