/*
 * Steps through a CharSequence one Unicode code point at a time, forward or backward. seek picks
 * the direction and the starting index. Each readCodePoint call then returns the next code point,
 * moving past both halves of a surrogate pair, or -1 once none remain.
 */
package app.ui;

public final class CharCursor {
    public final CharSequence sequence;
    public int endIndex;
    public int position;
    public int length;
    public int startIndex;
    public int direction;

    public CharCursor(CharSequence sequence) {
        this.sequence = sequence;
        this.length = sequence.length();
        this.startIndex = 0;
        this.endIndex = 0;
        this.position = 0;
        this.direction = 0;
    }

    /**
     * Arguments come end index first, then start index; with the one-argument constructor both are
     * 0.
     */
    public CharCursor(int endIndex, int startIndex, CharSequence sequence) {
        this.sequence = sequence;
        this.position = 0;
        this.length = sequence.length();
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.direction = 0;
    }

    // Forward reading starts at startIndex, backward reading at endIndex.
    public final void seek(int direction) {
        if (direction > 0) {
            this.direction = 1;
            this.position = this.startIndex;
        } else if (direction < 0) {
            this.direction = -1;
            this.position = this.endIndex;
        } else {
            this.direction = 0;
            this.position = 0;
        }
    }

    public final int readCodePoint() {
        // Forward reading runs to the sequence's real end, not to endIndex: for "ab" seeked
        // forward from 0 it returns 'a', then 'b', then -1.
        if (this.direction > 0 && this.position < this.sequence.length()) {
            int codePoint = Character.codePointAt(this.sequence, this.position);
            this.position += Character.charCount(codePoint);
            return codePoint;
        }
        // Direction 0, or backward reading at index 0, yields -1; backward reading stops at 0, not
        // at startIndex.
        if (this.direction >= 0 || this.position <= 0) {
            return -1;
        }
        int codePoint2 = Character.codePointBefore(this.sequence, this.position);
        this.position -= Character.charCount(codePoint2);
        return codePoint2;
    }
}
