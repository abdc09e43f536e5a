package app.ui;

import java.util.Iterator;

/**
 * The object map under the member names its subclasses use (put, remove and clear go through
 * putValue, removeKey and clearAll, so a subclass that overrides those sees every change). Its
 * three iterator views are each kept in two reusable instances, as in {@link AttributeMap}'s
 * iterators: the one handed out last is valid, the other is not.
 */
public class OpenHashMap extends AttributeMap implements Iterable {
    public MapEntryIterator2 entryViewA, entryViewB;
    public BufferIterator valueViewA, valueViewB;
    public BufferIterator entrySetA, entrySetB;

    public OpenHashMap() {
        super();
    }

    public OpenHashMap(int capacity) {
        super(capacity);
    }

    public OpenHashMap(int capacity, float loadFactor) {
        super(capacity, loadFactor);
    }

    public OpenHashMap(OpenHashMap other) {
        super(other.threshold, other.loadFactor);
        this.threshold = other.threshold;
        this.mask = other.mask;
        this.shift = other.shift;
        this.keys = other.keys.clone();
        this.values = other.values.clone();
        this.size = other.size;
    }

    public Object putValue(Object key, Object value) {
        return super.put(key, value);
    }

    @Override
    public Object put(Object key, Object value) {
        return putValue(key, value);
    }

    public Object removeKey(Object key) {
        return super.remove(key);
    }

    @Override
    public Object remove(Object key) {
        return removeKey(key);
    }

    public void clearAll() {
        super.clear();
    }

    @Override
    public void clear() {
        clearAll();
    }

    public int indexOf(Object key) {
        return indexOfKey(key);
    }

    public Object getValue(Object key) {
        return get(key);
    }

    public MapEntryIterator2 keySetView() {
        return entryView();
    }

    public MapEntryIterator2 entryView() {
        if (entryViewA == null) {
            entryViewA = new MapEntryIterator2(this);
            entryViewB = new MapEntryIterator2(this);
        }
        return (MapEntryIterator2) handOut(entryViewA, entryViewB);
    }

    public BufferIterator valuesView() {
        if (valueViewA == null) {
            valueViewA = valueIterator();
            valueViewB = valueIterator();
        }
        return (BufferIterator) handOut(valueViewA, valueViewB);
    }

    /** Walks the slots as the key iterator does, but hands out each key's value. */
    BufferIterator valueIterator() {
        return new BufferIterator(this) {
            @Override
            public Object next() {
                super.next();
                return values[lastIndex];
            }
        };
    }

    /** The keys, one after another. */
    public BufferIterator entrySetView() {
        if (entrySetA == null) {
            entrySetA = new BufferIterator(this);
            entrySetB = new BufferIterator(this);
        }
        return (BufferIterator) handOut(entrySetA, entrySetB);
    }

    /** Resets the first view unless it is in use, then the second; the one returned is the only valid one. */
    static HashIterator handOut(HashIterator a, HashIterator b) {
        if (!a.valid) {
            a.reset();
            a.valid = true;
            b.valid = false;
            return a;
        }
        b.reset();
        b.valid = true;
        a.valid = false;
        return b;
    }

    public String toDisplayString() {
        if (size == 0) return "{}";
        StringBuilder sb = new StringBuilder(32);
        sb.append('{');
        boolean first = true;
        for (int i = 0; i < keys.length; i++) {
            Object key = keys[i];
            if (key == null) continue;
            if (!first) sb.append(", ");
            first = false;
            sb.append(key == this ? "(this)" : key);
            sb.append('=');
            Object value = values[i];
            sb.append(value == this ? "(this)" : value);
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public Iterator iterator() {
        return entryView();
    }
}
