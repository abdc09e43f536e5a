/*
 * Walks the values of an AttributeMap, using the slot position and flags kept by HashIterator; it
 * returns itself as its Iterable, so one instance serves a single for-each loop.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the values of an {@link AttributeMap}.
 */
public final class AttributeValueIterator extends HashIterator {
    public AttributeValueIterator(AttributeMap map) {
        super(map);
    }

    @Override
    public boolean hasNext() {
        if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.nextAvailable;
    }

    @Override
    public Object next() {
        if (!this.nextAvailable) throw new NoSuchElementException();
        if (!this.valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        Object value = this.map.values[this.scanIndex];
        // The returned slot is stored in lastIndex before seekNext moves scanIndex on to the next
        // filled slot.
        this.lastIndex = this.scanIndex;
        seekNext();
        return value;
    }

    @Override
    public Iterator iterator() {
        return this;
    }
}
