package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over ArrayMap values in slot order. iterator() returns this same object, so the cursor
 * is shared. While valid is false, hasNext and next throw.
 */
public final class ValueIterator implements Iterator<Object>, Iterable<Object> {
    public final ArrayMap map;
    public int index;
    public boolean valid = true;

    public ValueIterator(ArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean hasNext() {
        if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.index < this.map.size;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        if (this.index >= this.map.size) throw new NoSuchElementException(String.valueOf(this.index));
        if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.map.values[this.index++];
    }

    @Override
    public final void remove() {
        // The entries after the removed one move down a slot, so the next call returns the one
        // that moved into it.
        this.index--;
        this.map.removeAt(this.index);
    }
}
