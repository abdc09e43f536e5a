/*
 * A minimal boundary iterator that keeps only the text's end offset and never the text itself.
 * first returns 0 and every call to next returns that end offset. previous, following, last and
 * getText throw UnsupportedOperationException.
 */
package app.ui;

import java.text.CharacterIterator;

public final class TextBoundaryIterator extends TextBoundary {
    public int length;

    @Override
    public final int first() {
        return 0;
    }

    @Override
    public final int previous() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final int following(int offset) {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final int next() {
        return this.length;
    }

    @Override
    public final int last() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final CharacterIterator getText() {
        throw new UnsupportedOperationException("should not occur");
    }

    @Override
    public final void setText(CharacterIterator iterator) {
        // Uses getEndIndex rather than end minus begin, so an iterator whose range starts above 0
        // still yields its end offset.
        this.length = iterator.getEndIndex();
    }

    @Override
    public final void setText(String text) {
        this.length = text.length();
    }
}
