package app.ui;

import java.util.NoSuchElementException;

/**
 * Walks the keys of an {@link InsertionOrderMap} in the order they were added.
 */
public final class KeyOrderIterator extends BufferIterator {
    public final Bag keys;

    public KeyOrderIterator(InsertionOrderMap map) {
        super(map);
        this.keys = map.keyOrder;
    }

    @Override
    public void reset() {
        this.lastIndex = -1;
        this.scanIndex = 0;
        this.nextAvailable = this.map.size > 0;
    }

    @Override
    public Object next() {
        if (!this.nextAvailable) throw new NoSuchElementException();
        if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        Object key = this.keys.get(this.scanIndex);
        this.lastIndex = this.scanIndex++;
        this.nextAvailable = this.scanIndex < this.map.size;
        return key;
    }

    @Override
    public void remove() {
        if (this.lastIndex < 0) throw new IllegalStateException("next must be called before remove.");
        ((InsertionOrderMap) this.map).removeAt(this.lastIndex);
        // The later keys move down one place, so the next one now stands where the removed one was.
        this.scanIndex = this.lastIndex;
        this.lastIndex = -1;
    }
}
