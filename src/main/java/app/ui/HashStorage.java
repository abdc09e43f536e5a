package app.ui;

/**
 * Hash map from int keys to objects, open-addressed with linear probing in a power-of-two table.
 * 0 marks an empty slot, so the value of key 0 is held apart in nullValue.
 */
public class HashStorage {
    public int[] keys;
    public Object[] values;
    public int size;
    public boolean hasNullKey;
    public Object nullValue;
    public final float loadFactor;
    public int threshold;
    public int shift;
    public int mask;

    public HashStorage() {
        this(51, 0.8f);
    }

    public HashStorage(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0f || loadFactor >= 1f)
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        this.loadFactor = loadFactor;
        int tableSize = HashMath.tableSize(initialCapacity, loadFactor);
        this.threshold = (int) (tableSize * loadFactor);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new int[tableSize];
        this.values = new Object[tableSize];
    }

    /** Home slot of the key: the top bits of a multiplicative hash, as the iterators compute it. */
    int place(int key) {
        return (int) (key * 0x9E3779B97F4A7C15L >>> this.shift);
    }

    /** The key's slot, or -(slot + 1) for the empty slot where it would go. */
    int locateKey(int key) {
        int[] keys = this.keys;
        for (int i = place(key); ; i = i + 1 & this.mask) {
            int other = keys[i];
            if (other == 0) return -(i + 1);
            if (other == key) return i;
        }
    }

    /** Returns the value the key held before, or null. */
    public Object put(int key, Object value) {
        if (key == 0) {
            Object old = this.nullValue;
            this.nullValue = value;
            if (!this.hasNullKey) {
                this.hasNullKey = true;
                this.size++;
            }
            return old;
        }
        int i = locateKey(key);
        if (i >= 0) {
            Object old = this.values[i];
            this.values[i] = value;
            return old;
        }
        i = -(i + 1);
        this.keys[i] = key;
        this.values[i] = value;
        if (++this.size >= this.threshold) resize(this.keys.length << 1);
        return null;
    }

    public Object get(int key) {
        if (key == 0) return this.hasNullKey ? this.nullValue : null;
        int i = locateKey(key);
        return i >= 0 ? this.values[i] : null;
    }

    /** Moves every entry into tables of the new power-of-two size. */
    void resize(int newSize) {
        int[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.threshold = (int) (newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new int[newSize];
        this.values = new Object[newSize];
        for (int i = 0; i < oldKeys.length; i++) {
            int key = oldKeys[i];
            if (key == 0) continue;
            int slot = place(key);
            while (this.keys[slot] != 0) slot = slot + 1 & this.mask;
            this.keys[slot] = key;
            this.values[slot] = oldValues[i];
        }
    }
}
