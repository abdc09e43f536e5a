package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a {@link Bag}; inUse is cleared when the owning iterable hands out the other one,
 * after which this one fails instead of giving wrong items.
 */
public class BagIterator<T> implements Iterator<T>, Iterable<T> {
    public final Bag<T> array;
    public final boolean allowRemove;
    public int index;
    public boolean inUse = true;

    public BagIterator(Bag<T> array) {
        this(array, true);
    }

    public BagIterator(Bag<T> array, boolean allowRemove) {
        this.array = array;
        this.allowRemove = allowRemove;
    }

    @Override
    public boolean hasNext() {
        if (!this.inUse) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.index < this.array.size;
    }

    @Override
    public T next() {
        if (this.index >= this.array.size) throw new NoSuchElementException(String.valueOf(this.index));
        if (!this.inUse) throw new NestedIterationException("#iterator() cannot be used nested.");
        return this.array.items[this.index++];
    }

    @Override
    public void remove() {
        if (!this.allowRemove) throw new NestedIterationException("Remove not allowed.");
        this.index--;
        this.array.removeAt(this.index);
    }

    @Override
    public Iterator<T> iterator() {
        return this;
    }
}
