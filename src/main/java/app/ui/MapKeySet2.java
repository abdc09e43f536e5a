/*
 * Presents the values array of an EventQueue hash table as a Set view. Lookups, copies and
 * removals walk the table's slots directly and consider only slots whose state byte is 1; size,
 * clear and isEmpty delegate to the table. Adding is unsupported, and removals change the
 * underlying table.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class MapKeySet2 extends AbstractSet implements Set, Iterable
{
    /**
     * Both fields refer to the one table passed to the constructor.
     */
    public final EventQueue table;
    public final EventQueue source;
    
    public MapKeySet2(final EventQueue table) {
        super();
        this.source = table;
        this.table = table;
    }
    
    @Override
    public final Iterator iterator() {
        return new NodeIterator(this.table);
    }
    
    @Override
    public final int size() {
        // Size reads the source's size, and the copy methods size their arrays from it.
        return this.source.size();
    }
    
    @Override
    public final boolean contains(final Object o) {
        return this.containsElement(o);
    }
    
    /**
     * A linear scan over every slot rather than a hash lookup, so its cost grows with the table's
     * capacity.
     */
    public final boolean containsElement(final Object o) {
        final EventQueue table = this.table;
        final EventQueue eventQueue = (EventQueue)table;
        final byte[] states = ((ByteHashTable)table).states;
        final Object[] entries = eventQueue.values;
        // A null argument matches only an occupied slot that holds null, which avoids calling
        // equals on null.
        if (o == null) {
            int n = entries.length;
            while (n-- > 0) {
                if (states[n] == 1 && entries[n] == null) {
                    return true;
                }
            }
        }
        else {
            int n2 = entries.length;
            while (n2-- > 0) {
                if (states[n2] == 1 && (o == entries[n2] || o.equals(entries[n2]))) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final Object[] toArray() {
        return this.toArrayCopy();
    }
    
    /**
     * The array is sized from size() before iterating, so the iterator must not yield more items
     * than that count.
     */
    public final Object[] toArrayCopy() {
        final Object[] array = new Object[this.size()];
        final NodeIterator nodeIterator = new NodeIterator(this.table);
        int n = 0;
        while (nodeIterator.hasNext()) {
            array[n] = nodeIterator.nextItem();
            ++n;
        }
        return array;
    }
    
    @Override
    public final Object[] toArray(final Object[] copy) {
        return this.copyIntoArray(copy);
    }
    
    public final Object[] copyIntoArray(Object[] copy) {
        final int size = this.size();
        // An array that is too small is replaced by a new one of the same component type, created
        // through reflection; an array that is large enough is filled in place.
        if (copy.length < size) {
            copy = (Object[])Array.newInstance(copy.getClass().getComponentType(), size);
        }
        final EventQueue table = this.table;
        final EventQueue eventQueue = table;
        final int size2 = table.size();
        // Walks the slots downward from getStateCount(), so elements come out in descending slot
        // order.
        for (int i = this.table.getStateCount(), j = 0; j < size; ++j) {
            // Checks the size again before each element and throws if it has changed since the
            // copy began.
            if (size2 != eventQueue.size()) {
                throw new ConcurrentModificationException();
            }
            final byte[] states = eventQueue.states;
            int n;
            // Steps i down until it reaches a slot with state 1. If it passes index 0 without
            // finding one, i ends at -1 and the copy fails with NoSuchElementException.
            do {
                n = i;
                --i;
            } while (n > 0 && states[i] != 1);
            if (i < 0) {
                throw new NoSuchElementException();
            }
            copy[j] = eventQueue.values[i];
        }
        // Marks the end of the copied elements with null when the array has room, as
        // Collection.toArray specifies.
        if (copy.length > size) {
            copy[size] = null;
        }
        return copy;
    }
    
    @Override
    public final boolean remove(final Object o) {
        return this.removeElement(o);
    }
    
    /**
     * Removes only the highest-index matching slot, through removeAt, so other equal values stay
     * in the table. A null argument matches null entries only, by identity.
     */
    public final boolean removeElement(final Object o) {
        final EventQueue table = this.table;
        final EventQueue eventQueue = (EventQueue)table;
        final byte[] states = ((ByteHashTable)table).states;
        final Object[] entries = eventQueue.values;
        int n = entries.length;
        while (n-- > 0) {
            if (states[n] == 1 && (o == entries[n] || (entries[n] != null && entries[n].equals(o)))) {
                this.table.removeAt(n);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean retainAll(final Collection collection) {
        return this.retainElements(collection);
    }
    
    /**
     * Deletes through the iterator, so the table drops each rejected element as the walk reaches
     * it; returns true if anything was removed.
     */
    public final boolean retainElements(final Collection collection) {
        final NodeIterator nodeIterator = new NodeIterator(this.table);
        boolean b = false;
        while (nodeIterator.hasNext()) {
            if (!collection.contains(nodeIterator.nextItem())) {
                nodeIterator.remove();
                b = true;
            }
        }
        return b;
    }
    
    @Override
    public final void clear() {
        this.source.clear();
    }
    
    @Override
    public final boolean add(final Object o) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }
}
