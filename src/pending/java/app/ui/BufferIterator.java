package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the keys of a {@link KeyedMap}.
 */
public class BufferIterator extends HashIterator {
    public BufferIterator(KeyedMap map) {
        super(map);
    }

    @Override
    public final boolean hasNext() {
        // valid is false while another iteration of the same map is in progress; then both methods
        // throw.
        if (valid) {
            return hasMore;
        }

        throw new NestedIterationException("#iterator() cannot be used nested.");
    }

    @Override
    public Object next() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }

        if (valid) {
            // Key at the current slot; findNextIndex then moves to the following occupied slot and
            // updates hasMore.
            Object t = map.keyTable[nextIndex];
            currentIndex = nextIndex;
            findNextIndex();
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
        while (hasMore) {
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
