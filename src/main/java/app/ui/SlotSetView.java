/*
 * Set view over the values of an IntMap that reads the map's states and values arrays directly; a
 * slot counts only when its state is 1. Searches and copies scan from a high slot down to 0. size,
 * isEmpty and clear defer to the map, and removal goes through the map's removeAt or the iterator.
 * add and addAll throw UnsupportedOperationException, so this view can only shrink or be cleared.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

public final class SlotSetView extends AbstractSet<Object> implements Set<Object>, Iterable<Object> {
    public final IntMap map;
    public final IntMap backing;

    public SlotSetView(final IntMap map) {
        // Both fields refer to the same map; size, isEmpty and clear use map, while iteration and
        // searches use backing.
        this.backing = map;
        this.map = map;
    }

    @Override
    public Iterator<Object> iterator() {
        return new ArrayIterator(this.backing);
    }

    @Override
    public Object[] toArray() {
        return toObjectArray();
    }

    @Override
    public int size() {
        return this.map.count;
    }

    @Override
    public <T> T[] toArray(final T[] allocation) {
        return (T[]) fillArray(allocation);
    }

    @Override
    public boolean add(final Object element) {
        throw new UnsupportedOperationException();
    }

    public Object[] toObjectArray() {
        final Object[] result = new Object[size()];
        int i = 0;
        final ArrayIterator it = new ArrayIterator(this.backing);
        while (it.hasNext()) {
            result[i] = it.nextElement();
            i++;
        }
        return result;
    }

    public Object[] fillArray(Object[] array) {
        final int size = size();
        // An array that is too small is replaced by a new one of the same component type, as
        // Collection.toArray requires.
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        final IntMap table = this.backing;
        // Before each copy, the value from size() is compared with count, and any difference
        // throws ConcurrentModificationException.
        int expectedModCount = table.size();
        // The scan starts at getStateCount() and walks downward past slots whose state is not 1.
        // Running past slot 0 before size values are found throws NoSuchElementException.
        int index = table.getStateCount();
        for (int i = 0; i < size; i++) {
            if (expectedModCount != table.count) {
                throw new ConcurrentModificationException();
            }
            byte[] states = table.states;
            int previous;
            do {
                previous = index;
                index = previous - 1;
                if (previous <= 0) {
                    break;
                }
            } while (states[index] != 1);
            if (index >= 0) {
                array[i] = table.values[index];
            } else {
                throw new NoSuchElementException();
            }
        }
        if (array.length > size) {
            // As Collection.toArray specifies, an oversized array gets a null right after the last
            // element; with 3 elements and a length of 5, index 3 is set to null.
            array[size] = null;
        }
        return array;
    }

    public boolean removeObject(final Object object) {
        final IntMap table = this.backing;
        byte[] states = table.states;
        Object[] values = table.values;
        // Searches from the highest slot down and removes only the first live match, so other
        // slots holding an equal value stay.
        int index = values.length;
        int arrayLength;
        do {
            arrayLength = index;
            index = arrayLength - 1;
            if (arrayLength <= 0) {
                return false;
            }
        } while (states[index] != 1 || (object != values[index] && (values[index] == null || !values[index].equals(object))));
        this.backing.removeAt(index);
        return true;
    }

    public boolean containsObject(final Object object) {
        final IntMap table = this.backing;
        byte[] states = table.states;
        Object[] values = table.values;
        // null gets its own loop because the general loop calls object.equals.
        if (object == null) {
            int index = values.length;
            do {
                if (index-- <= 0) {
                    return false;
                }
            } while (states[index] != 1 || values[index] != null);
            return true;
        }
        int index2 = values.length;
        do {
            if (index2-- <= 0) {
                return false;
            }
        } while (states[index2] != 1 || (object != values[index2] && !object.equals(values[index2])));
        return true;
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean retainAll(final Collection<?> collection) {
        return retainMatching(collection);
    }

    public boolean retainMatching(final Collection<?> collection) {
        boolean modified = false;
        final ArrayIterator it = new ArrayIterator(this.backing);
        while (it.hasNext()) {
            // Removal goes through the iterator so the ongoing scan is not disturbed; the method
            // returns true if at least one element was dropped.
            if (!collection.contains(it.nextElement())) {
                it.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public boolean contains(final Object element) {
        return containsObject(element);
    }

    @Override
    public boolean addAll(final Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean remove(final Object element) {
        return removeObject(element);
    }
}
