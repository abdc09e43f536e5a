/*
 * Maps keys to values in two parallel arrays whose length is a power of two, placing each key by a
 * multiplicative hash and probing forward one slot at a time. put grows the arrays to double size
 * once size reaches threshold, and remove closes the gap by shifting later run members back, so
 * every lookup can stop at the first null slot. Null keys are rejected; null values are stored but
 * read back like absent keys from get.
 */
package app.ui;

import java.util.Arrays;

/**
 * Hash map from object keys to values, open-addressed with linear probing in power-of-two tables;
 * a removal moves the following entries of its run back, so no slot is ever marked as removed.
 */
public class AttributeMap {
    public Object[] keys;
    public Object[] values;
    public int size;
    public float loadFactor;
    public int threshold;
    public int shift;
    public int mask;

    public AttributeMap() {
        this(51, 0.8f);
    }

    public AttributeMap(int initialCapacity) {
        this(initialCapacity, 0.8f);
    }

    /**
     * The factor must lie strictly between 0 and 1, which keeps at least one slot empty so probing
     * always ends.
     */
    public AttributeMap(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0f || loadFactor >= 1f)
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        this.loadFactor = loadFactor;
        int tableSize = HashMath.tableSize(initialCapacity, loadFactor);
        this.threshold = (int) (tableSize * loadFactor);
        this.mask = tableSize - 1;
        // The shift keeps just enough top bits to index the table: mask 63 has 58 leading zeros in
        // a long, so a hash shifted right by 58 gives 0 to 63.
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[tableSize];
        this.values = new Object[tableSize];
    }

    /** Home slot of the key: the top bits of a multiplicative hash. */
    int place(Object key) {
        return (int) (key.hashCode() * 0x9E3779B97F4A7C15L >>> this.shift);
    }

    /** The key's slot, or -(slot + 1) for the empty slot where it would go. */
    public int indexOfKey(Object key) {
        if (key == null) throw new IllegalArgumentException("key cannot be null.");
        Object[] keys = this.keys;
        for (int i = place(key); ; i = i + 1 & this.mask) {
            Object other = keys[i];
            // Minus slot minus one keeps slot 0 apart from a hit: it comes back as -1.
            if (other == null) return -(i + 1);
            if (other.equals(key)) return i;
        }
    }

    /** Returns the value the key held before, or null. */
    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            Object old = this.values[i];
            this.values[i] = value;
            return old;
        }
        i = -(i + 1);
        this.keys[i] = key;
        this.values[i] = value;
        // Growth is checked after the insert, so the returned slot must not be reused once this
        // runs.
        if (++this.size >= this.threshold) resize(this.keys.length << 1);
        return null;
    }

    public Object get(Object key) {
        int i = indexOfKey(key);
        return i < 0 ? null : this.values[i];
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public Object remove(Object key) {
        int i = indexOfKey(key);
        if (i < 0) return null;
        Object[] keys = this.keys;
        Object[] values = this.values;
        Object old = values[i];
        int mask = this.mask;
        int next = i + 1 & mask;
        while ((key = keys[next]) != null) {
            int placement = place(key);
            // An entry moves into the hole only when the hole lies between its home slot and where
            // it sits. With mask 7 and hole 3, an entry at 4 whose home is 2 gives distance 2
            // against 1 and moves; one whose home is 4 gives 0 against 7 and stays.
            if ((next - placement & mask) > (i - placement & mask)) {
                keys[i] = key;
                values[i] = values[next];
                i = next;
            }
            next = next + 1 & mask;
        }
        // After the shifts, i is the last slot emptied, which ends the run.
        keys[i] = null;
        values[i] = null;
        this.size--;
        return old;
    }

    public void clear() {
        if (this.size == 0) return;
        this.size = 0;
        Arrays.fill(this.keys, null);
        Arrays.fill(this.values, null);
    }

    /** Moves every entry into tables of the new power-of-two size. */
    public void resize(int newSize) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        // Size is unchanged, and keys are already distinct, so each is placed at the first free
        // slot with no equals check.
        this.threshold = (int) (newSize * this.loadFactor);
        this.mask = newSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[newSize];
        this.values = new Object[newSize];
        if (this.size > 0) {
            for (int i = 0; i < oldKeys.length; i++) {
                Object key = oldKeys[i];
                if (key == null) continue;
                int slot = place(key);
                while (this.keys[slot] != null) slot = slot + 1 & this.mask;
                this.keys[slot] = key;
                this.values[slot] = oldValues[i];
            }
        }
    }

    public BufferIterator keys() {
        return new BufferIterator(this);
    }

    public AttributeValueIterator values() {
        return new AttributeValueIterator(this);
    }

    public MapEntryIterator2 entries() {
        return new MapEntryIterator2(this);
    }
}
