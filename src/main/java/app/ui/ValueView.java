package app.ui;

import java.util.NoSuchElementException;

/**
 * Walks the values of an {@link InsertionOrderMap} in the order their keys were added.
 */
public final class ValueView extends BufferIterator {
    public final Bag keys;

    public ValueView(InsertionOrderMap map) {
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
        Object value = this.map.get(this.keys.get(this.scanIndex));
        this.lastIndex = this.scanIndex++;
        this.nextAvailable = this.scanIndex < this.map.size;
        return value;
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
