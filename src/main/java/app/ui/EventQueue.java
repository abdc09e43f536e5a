/*
 * Maps short keys to objects by open addressing. ShortKeyHashMap supplies the key and state tables
 * and insertKey, and values runs parallel to them, so slot i's value belongs to keyTable[i].
 * indexOf probes backward from the key's home slot, reading state 1 as a live entry and state 0 as
 * the end of the chain. allocateStates and rebuildTable keep values the same length as states so
 * the indices stay shared.
 */
package app.ui;

import java.util.Arrays;

/**
 * Hash map from short keys to objects, open-addressed over the key table of
 * {@link ShortKeyHashMap}; values sit in the slot of their key.
 */
public class EventQueue extends ShortKeyHashMap implements ValueTable {
    static final long serialVersionUID = 1L;
    /**
     * Each table swap must resize this array together with keyTable and states, or the values stop
     * lining up with their keys.
     */
    public transient Object[] values;

    public EventQueue() {
    }

    public EventQueue(int capacity) {
        super(capacity);
    }

    @Override
    public int allocateStates(int capacity) {
        int size = super.allocateStates(capacity);
        // The values array is sized to the length super returns, not to the capacity that was
        // asked for.
        this.values = new Object[size];
        return size;
    }

    /** Moves every live entry into fresh tables of the given size. */
    @Override
    public void rebuildTable(int newCapacity) {
        short[] oldKeys = this.keyTable;
        Object[] oldValues = this.values;
        byte[] oldStates = this.states;
        this.keyTable = new short[newCapacity];
        this.values = new Object[newCapacity];
        this.states = new byte[newCapacity];
        // Only slots in state 1 are copied. The new tables hold no keys yet, so insertKey returns
        // a fresh non-negative slot.
        for (int i = oldStates.length; i-- > 0; ) {
            if (oldStates[i] == 1) {
                int index = insertKey(oldKeys[i]);
                this.values[index] = oldValues[i];
            }
        }
    }

    /** The slot of the key, or -1 when it is absent. */
    public final int indexOf(short key) {
        byte[] states = this.states;
        short[] keys = this.keyTable;
        int length = states.length;
        // A negative short sign-extends, so the mask keeps the hash non-negative; key -1 gives
        // 0x7fffffff.
        int hash = key & 0x7fffffff;
        int index = hash % length;
        // Any nonzero state other than 1 keeps the probe going instead of ending it.
        if (states[index] == 0) return -1;
        if (states[index] == 1 && keys[index] == key) return index;
        int step = HashMath.probeStep(length, 2, hash, 1);
        int start = index;
        do {
            // The probe steps downward and wraps: with length 11, index 2 and step 5, it reaches
            // -3 and then 8.
            index -= step;
            if (index < 0) index += length;
            if (states[index] == 0) return -1;
            if (states[index] == 1 && keys[index] == key) return index;
        } while (index != start);
        return -1;
    }

    public Object get(short key) {
        int index = indexOf(key);
        return index < 0 ? null : this.values[index];
    }

    public boolean containsKey(short key) {
        return indexOf(key) >= 0;
    }

    /** Returns the value the key held before, or null. */
    public Object put(short key, Object value) {
        int index = insertKey(key);
        Object previous = null;
        boolean added = true;
        // For a key already present, insertKey returns -(slot)-1, so -4 means slot 3. The value is
        // replaced and no entry is added.
        if (index < 0) {
            index = -index - 1;
            previous = this.values[index];
            added = false;
        }
        this.values[index] = value;
        if (added) addEntry(this.wasAdded);
        return previous;
    }

    public Object remove(short key) {
        int index = indexOf(key);
        if (index < 0) return null;
        Object previous = this.values[index];
        removeAt(index);
        return previous;
    }

    @Override
    public void removeAt(int index) {
        // The value is cleared so the freed slot holds no reference.
        this.values[index] = null;
        super.removeAt(index);
    }

    public void clear() {
        this.count = 0;
        this.freeSlots = this.states.length;
        Arrays.fill(this.keyTable, this.freeValue);
        Arrays.fill(this.states, (byte) 0);
        Arrays.fill(this.values, null);
    }

    /** Copies the values into the array, or a new one of its type when it is too small. */
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] array) {
        if (array.length < this.count)
            array = (T[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), this.count);
        int j = 0;
        for (int i = 0; i < this.states.length; i++)
            if (this.states[i] == 1) array[j++] = (T) this.values[i];
        // When the array is longer than the count, a null after the last value marks the end.
        if (array.length > j) array[j] = null;
        return array;
    }

    @Override
    public boolean hasFlag(short key) {
        return containsKey(key);
    }

    @Override
    public Object getValue(short key) {
        return get(key);
    }

    @Override
    public Object setValue(short key, Object value) {
        return put(key, value);
    }
}
