package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the keys of an {@link AttributeMap}.
 */
public class BufferIterator extends HashIterator {
    public BufferIterator(AttributeMap map) {
        super(map);
    }

    @Override
    public final boolean hasNext() {
        // valid is false while another iteration of the same map is in progress; then both methods
        // throw.
        if (valid) {
            return nextAvailable;
        }

        throw new NestedIterationException("#iterator() cannot be used nested.");
    }

    @Override
    public Object next() {
        if (!nextAvailable) {
            throw new NoSuchElementException();
        }

        if (valid) {
            // Key at the current slot; seekNext then moves to the following occupied slot and
            // updates nextAvailable.
            Object t = map.keys[scanIndex];
            lastIndex = scanIndex;
            seekNext();
            return t;
        }

        throw new NestedIterationException("#iterator() cannot be used nested.");
    }

    /** Collects the remaining keys into a new {@link Bag}. */
    public Bag toList() {
        // Sized to the whole map, which is enough however many keys remain.
        var bag = new Bag(true, map.size);

        return drainInto(bag);
    }

    /** Adds the remaining keys to the given bag. */
    public Bag drainInto(Bag bag) {
        while (nextAvailable) {
            bag.add(next());
        }

        return bag;
    }

    @Override
    public final Iterator iterator() {
        // Returns this same iterator, so it can be used in a for-each loop only once.
        return this;
    }
}
