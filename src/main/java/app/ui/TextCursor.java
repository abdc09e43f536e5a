/*
 * A character cursor over a MutableString built from the text, with position ranging from 0 to the
 * length inclusive. read returns the char and then advances; readBack steps back and then returns.
 * Both return -1 at their end, and copy and clone both delegate to the superclass copy.
 */
package app.ui;

public final class TextCursor extends TextIterator {
    public final MutableString source;
    public int position;

    public TextCursor(String source) {
        this.source = new MutableString(source);
        position = 0;
    }

    public final int length() {
        return source.buffer.length();
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final int read() {
        // For "ab", reads give 'a', 'b' and then -1, and the position stays at 2 once the end is
        // reached.
        if (position < source.buffer.length())
            return source.buffer.charAt(position++);
        return -1;
    }

    @Override
    public final int readBack() {
        if (position > 0)
            return source.buffer.charAt(--position);
        return -1;
    }

    @Override
    public final void seek(int position) {
        // The length itself is accepted; it puts the cursor after the last char, where read
        // returns -1.
        if (position < 0 || position > source.buffer.length())
            throw new IndexOutOfBoundsException();
        this.position = position;
    }

    @Override
    public final TextIterator copy() {
        try {
            // the superclass method does not declare the checked exception it may still raise
            if (false) {
                throw new CloneNotSupportedException();
            }
            return (TextCursor) super.copy();
        } catch (CloneNotSupportedException e) {
            // The only outcome of the superclass failing to copy is a null result.
            return null;
        }
    }

    @Override
    public final Object clone() {
        try {
            if (false) {
                throw new CloneNotSupportedException();
            }
            // Behaves exactly like copy, returning the superclass copy cast to TextCursor, or null
            // on CloneNotSupportedException.
            return (TextCursor) super.copy();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
