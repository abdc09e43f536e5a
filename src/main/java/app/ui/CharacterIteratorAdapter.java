/*
 * Adapts a java.text.CharacterIterator to the TextIterator interface. It turns the iterator's DONE
 * sentinel into -1 and its range errors into IndexOutOfBoundsException. nextChar returns the
 * current char and then advances, while previousChar steps back first and returns the char it
 * lands on. So a nextChar followed by a previousChar returns the same char twice. copy and clone
 * both give the copy its own clone of the wrapped iterator, so the two move independently. Either
 * one returns null if cloning is refused.
 */
package app.ui;

import java.text.CharacterIterator;

public final class CharacterIteratorAdapter extends TextIterator {
    public CharacterIterator iterator;

    public CharacterIteratorAdapter(CharacterIterator iterator) {
        // A null iterator is rejected here, so every other method can dereference it without a
        // check.
        if (iterator != null) {
            this.iterator = iterator;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final int length() {
        return this.iterator.getEndIndex() - this.iterator.getBeginIndex();
    }

    @Override
    public final int position() {
        return this.iterator.getIndex();
    }

    @Override
    public final int nextChar() {
        char ch = this.iterator.current();
        this.iterator.next();
        return ch == '\uffff' ? -1 : ch;
    }

    @Override
    public final int previousChar() {
        char ch = this.iterator.previous();
        return ch == '\uffff' ? -1 : ch;
    }

    @Override
    public final void setPosition(int index) {
        try {
            this.iterator.setIndex(index);
        } catch (IllegalArgumentException e) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final TextIterator copy() {
        CharacterIteratorAdapter copy;
        try {
            copy = (CharacterIteratorAdapter)super.copy();
            copy.iterator = (CharacterIterator)this.iterator.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }

    @Override
    public final Object clone() {
        CharacterIteratorAdapter copy;
        try {
            copy = (CharacterIteratorAdapter)super.copy();
            copy.iterator = (CharacterIterator)this.iterator.clone();
        } catch (CloneNotSupportedException e) {
            copy = null;
        }

        return copy;
    }
}
