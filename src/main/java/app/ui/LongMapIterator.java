/*
 * Walks the entries of a LongObjectMap and fills one reused TimedValue with each long key (as
 * timestamp) and its value. The key-0 entry is kept outside the key table, in zeroValue. The
 * iteration state (index, hasNext, initialized) is inherited from HashMapIterator. Each next call
 * records lastReturned and then moves to the next slot through findNextOccupied.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongMapIterator extends HashMapIterator implements Iterable, Iterator {
    /**
     * The same object comes back from every next call, so callers must copy its fields before
     * advancing.
     */
    public final TimedValue entry;

    public LongMapIterator(final LongObjectMap map) {
        super(map);
        this.entry = new TimedValue();
    }

    @Override
    public final boolean hasNext() {
        if (!this.initialized) {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        }
        return this.hasNext;
    }

    @Override
    public final Iterator iterator() {
        // Returns this same instance without resetting it, so iterating it twice continues from
        // the current position.
        return this;
    }

    @Override
    public final Object next() {
        if (!this.hasNext) {
            throw new NoSuchElementException();
        }
        if (!this.initialized) {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        }
        final LongObjectMap map = this.map;
        final long[] keyTable = map.keys;
        final int index = this.index;
        // Index -1 stands for the entry stored under key 0.
        if (index == -1) {
            this.entry.timestamp = 0L;
            this.entry.value = map.zeroValue;
        }
        else {
            this.entry.timestamp = keyTable[index];
            this.entry.value = map.values[index];
        }
        this.lastReturned = index;
        this.findNextOccupied();
        return this.entry;
    }
}
