package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the entries of an {@link IntIntMap}, the key 0 entry first, handing back one reused pair.
 * The map keeps two and marks the one in use, so a loop nested in another gets the second.
 */
public final class MapIterator implements Iterator, Iterable {
    public final IntIntMap map;
    public final KeyValuePair entry = new KeyValuePair();
    public boolean inUse = true;
    public boolean hasNext;
    /** Slot of the next entry; -1 stands for the key 0 entry. */
    public int nextIndex;

    public MapIterator(IntIntMap map) {
        this.map = map;
        reset();
    }

    public void reset() {
        this.nextIndex = -1;
        if (this.map.hasNullKey) this.hasNext = true;
        else findNext();
    }

    void findNext() {
        int[] keys = this.map.keys;
        while (++this.nextIndex < keys.length) {
            if (keys[this.nextIndex] != 0) {
                this.hasNext = true;
                return;
            }
        }
        this.hasNext = false;
    }

    @Override
    public boolean hasNext() {
        if (!this.inUse) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.hasNext;
    }

    @Override
    public KeyValuePair next() {
        if (!this.hasNext) throw new NoSuchElementException();
        if (!this.inUse) throw new NestedIterationException("#iterator() cannot be used nested.");
        if (this.nextIndex == -1) {
            this.entry.first = 0;
            this.entry.second = this.map.nullValue;
        } else {
            this.entry.first = this.map.keys[this.nextIndex];
            this.entry.second = this.map.values[this.nextIndex];
        }
        findNext();
        return this.entry;
    }

    @Override
    public Iterator iterator() {
        return this;
    }
}
