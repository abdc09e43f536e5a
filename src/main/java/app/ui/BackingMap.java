package app.ui;

import java.util.Arrays;

/**
 * The code doesn't give this class: the open-addressed object-to-object map whose views are
 * EntrySetView, MapKeySet and ValuesView (each file named it differently: BackingMap, ObjectMap,
 * ProbingMap, KeyValueMap, SlotContainer). Keys live in Sentinels' table, values in a parallel array.
 */
public class BackingMap extends Sentinels {
    static final long serialVersionUID = 1L;

    public transient Object[] values;

    @Override
    public int allocateTable(int newCap) {
        int size = super.allocateTable(newCap);
        // values stay the same length as keys, so one index covers both arrays
        this.values = new Object[size];
        return size;
    }

    @Override
    public void rehash(int newSize) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[newSize];
        Arrays.fill(this.keys, EMPTY);
        this.values = new Object[newSize];
        for (int i = oldKeys.length; i-- > 0; ) {
            Object key = oldKeys[i];
            if (key == EMPTY || key == REMOVED) continue;
            int index = findIndex(key);
            if (index < 0) throw duplicateKey("", this.keys[-index - 1], key);
            this.values[index] = oldValues[i];
        }
    }

    public final int indexOfKey(Object key) {
        return find(key);
    }

    public final Object get(Object key) {
        int index = find(key);
        return index < 0 ? null : values[index];
    }

    /** Removes the key's entry and gives its value, or null when the key isn't there. */
    public final Object remove(Object key) {
        int index = find(key);
        if (index < 0) return null;
        Object value = values[index];
        removeAt(index);
        return value;
    }

    public final boolean containsValue(Object value) {
        for (int i = keys.length; i-- > 0; ) {
            Object key = keys[i];
            if (key != EMPTY && key != REMOVED && (value == values[i] || (value != null && same(value, values[i])))) return true;
        }
        return false;
    }

    @Override
    public void removeAt(int index) {
        values[index] = null;
        super.removeAt(index);
    }
}
