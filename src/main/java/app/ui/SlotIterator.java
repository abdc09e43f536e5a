/*
 * Iterates over the Card array taken from a SlotCollection once at construction.
 */
package app.ui;

import java.util.Iterator;

public final class SlotIterator implements Iterator {

    public int position = 0;
    public final Card[] items;

    public SlotIterator(SlotCollection source) {
        this.items = source.slotArray();
    }

    @Override
    public final boolean hasNext() {
        // Calling next past the end throws ArrayIndexOutOfBoundsException, so callers must check
        // hasNext first.
        return this.position < this.items.length;
    }

    @Override
    public final Object next() {
        return this.items[this.position++];
    }
}
