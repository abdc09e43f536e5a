package app.ui;

/**
 * A cursor over UTF-16 text that reads a char at a time forwards or backwards (-1 at either end).
 * The code doesn't give this class; its plainest form from its subclasses. They name its steps
 * differently (CharacterIteratorAdapter: position, nextChar, previousChar, setPosition; TextCursor:
 * getPosition, read, readBack, seek), so each name hands on to its twin and a subclass writes one
 * name of each pair.
 */
public abstract class TextIterator implements Cloneable {
    public int position() {
        return getPosition();
    }

    public int getPosition() {
        return position();
    }

    public int nextChar() {
        return read();
    }

    public int read() {
        return nextChar();
    }

    public int previousChar() {
        return readBack();
    }

    public int readBack() {
        return previousChar();
    }

    public void setPosition(int index) {
        seek(index);
    }

    public void seek(int index) {
        setPosition(index);
    }

    /** LookaheadBreakIterator's steps: the code point after the position (moving past it), -1 at the end. */
    public int nextCodePoint() {
        int c = nextChar();
        if (Character.isHighSurrogate((char) c)) {
            int low = nextChar();
            if (low >= 0 && Character.isLowSurrogate((char) low)) {
                return Character.toCodePoint((char) c, (char) low);
            }
            if (low >= 0) {
                previousChar();
            }
        }
        return c;
    }

    /** The code point before the position (moving back over it), -1 at the start. */
    public int previousCodePoint() {
        int c = previousChar();
        if (Character.isLowSurrogate((char) c)) {
            int high = previousChar();
            if (high >= 0 && Character.isHighSurrogate((char) high)) {
                return Character.toCodePoint((char) high, (char) c);
            }
            if (high >= 0) {
                nextChar();
            }
        }
        return c;
    }

    /** A copy that moves independently of this one. */
    public TextIterator copy() throws CloneNotSupportedException {
        return (TextIterator) super.clone();
    }
}
