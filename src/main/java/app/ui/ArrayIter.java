/*
 * Hands out the items of an object array one at a time, acting as both the Iterable and its own
 * Iterator, so every for-each loop over it shares one cursor. While canIterate is false, both
 * hasNext and next throw, and remove always throws.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIter implements Iterator<Object>, Iterable<Object> {
    public final Object[] items;
    public boolean canIterate = true;
    /**
     * Index of the next item to return. Nothing here resets it, so once a loop has run to the end,
     * later loops over iterator() see no items.
     */
    public int index;

    public ArrayIter(Object[] items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        if (!this.canIterate) {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        } else {
            return this.index < this.items.length;
        }
    }

    @Override
    public Object next() {
        // The bounds check comes before the flag check, so reading past the end gives
        // NoSuchElementException even when canIterate is false.
        if (this.index >= this.items.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
        } else if (!this.canIterate) {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        } else {
            return this.items[this.index++];
        }
    }

    @Override
    public void remove() {
        throw new NestedIterationException("Remove not allowed.");
    }

    @Override
    public Iterator<Object> iterator() {
        return this;
    }
}
