/*
 * Stores long-to-object entries in parallel key and value arrays, where a stored key of 0 marks an
 * empty slot, so the real key 0 is held in zeroValue with the hasZeroValue flag. Lookups hash to a
 * home slot and probe forward. Inserts double the table when size reaches threshold. Removal
 * shifts later entries back rather than leaving markers. Iteration hands out two reused iterators
 * in turn.
 */
package app.ui;

import java.util.Iterator;

/**
 * Open-addressed, linear-probing hash map with {@code long} keys and object values.
 * Key 0 is stored separately in {@link #zeroValue}. */
public final class LongObjectMap implements Iterable {
	/**
	 * Counts the zero key too when it is present.
	 */
	public int size;
	public long[] keys;
    public Object[] values;
	public boolean hasZeroValue;
	public final float loadFactor;
	public int threshold;
	/**
	 * Number of high hash bits discarded. For mask 127 it is 57, so hash >>> 57 leaves 7 bits, a
	 * slot in 0..127.
	 */
	public int shift;
	public int mask;
    public Object zeroValue;
    public transient LongMapIterator keyIterator;
    public transient LongMapIterator valueIterator;
	public transient ListCursor keysView;
	public transient ListCursor valuesView;
	public LongObjectMap() { this(51, 0.8f); }
	public LongObjectMap(int initialSize) { this(initialSize, 0.8f); }
	public LongObjectMap(int initialSize, float loadFactor) {
		if (loadFactor <= 0 || loadFactor >= 1) {
			throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
		}
		this.loadFactor = loadFactor;
		int tableSize = HashMath.tableSize(initialSize, loadFactor);
		threshold = (int)(tableSize * loadFactor);
		mask = tableSize - 1;
        shift = Long.numberOfLeadingZeros(mask);
		keys = new long[tableSize];
        values = new Object[tableSize];
	}
    /** Cannot be null. */
	public LongObjectMap(LongObjectMap map) {
        // Keys are copied slot for slot, so probe positions stay valid only when the new table has
        // the source's length. The copy throws if the new table is shorter.
        this((int)(map.keys.length * map.loadFactor), map.loadFactor);
		System.arraycopy(map.keys, 0, keys, 0, map.keys.length);
		System.arraycopy(map.values, 0, values, 0, map.values.length);
		size = map.size;
		zeroValue = map.zeroValue;
		hasZeroValue = map.hasZeroValue;
	}
	public void put(Object value, long key) {
		if (key == 0) {
			zeroValue = value;
			if (!hasZeroValue) {
				hasZeroValue = true;
				size++;
			}
			return;
		}
        int i = findSlot(key);
		if (i >= 0) {
			Object oldValue = values[i];
            values[i] = value;
			return;
		}
		// findSlot encodes the empty slot it stopped at as -(slot+1). For example, -6 decodes back
		// to slot 5.
		i = -(i + 1);
		keys[i] = key;
        values[i] = value;
        // With a table of 64 and load factor 0.8, threshold is 51. After doubling to 128 it
        // becomes 102, with mask 127.
        if (++size >= threshold) {
			// Double capacity.
			int newSize = keys.length << 1;
            int oldSize = keys.length;
			threshold = (int) (newSize * loadFactor);
			mask = newSize - 1;
            shift = Long.numberOfLeadingZeros(mask);
			long[] oldKeys = keys;
            Object[] oldValues = values;
			keys = new long[newSize];
            values = new Object[newSize];
			if (size > 0) {
				for (int i2 = 0; i2 < oldSize; i2++) {
					long oldKey = oldKeys[i2];
					if (oldKey != 0) {
						Object oldValue = oldValues[i2];
						{
                            long[] keyTable = this.keys;
                            // Each old key is rehashed with the new shift and mask and placed at
                            // the first empty slot from its home. This is needed because slot
                            // positions depend on the table size.
                            int slot = (int) ((oldKey ^ oldKey >>> 32) * -7046029254386353131L >>> shift);
                            while (true) {
                                if (keyTable[slot] == 0) {
                                    keyTable[slot] = oldKey;
                                    this.values[slot] = oldValue;
                                    break;
                                }
                                slot = (slot + 1) & mask;
                            }
                        }
					}
				}
			}
		}
	}

	public Object get(long key) {
		if (key == 0) return hasZeroValue ? zeroValue : null;
		int i = findSlot(key);
		return i >= 0 ? values[i] : null;
	}
	public void remove(long key) {
		if (key == 0) {
			if (!hasZeroValue) return;
			hasZeroValue = false;
			zeroValue = null;
			size--;
			return;
		}
		int i = findSlot(key);
		if (i < 0) return;
		long[] keyTable = keys;
        Object[] valueTable = values;
        Object oldValue = valueTable[i];
		int mask = this.mask;
		// Walks the cluster after the hole. It stops at the first empty slot, since no later entry
		// can have probed past that point.
		for (int next = (i + 1) & mask; (key = keyTable[next]) != 0; next = (next + 1) & mask) {
            int placement = (int) ((key ^ key >>> 32) * -7046029254386353131L >>> shift);
			// Moves an entry back when its home-to-slot distance exceeds its home-to-hole
			// distance, so it stays reachable. With mask 7, hole 3 and next 4: home 2 gives 2 > 1
			// and the entry moves, while home 4 gives 0 > 7 and it stays.
			if (((next - placement) & mask) > ((i - placement) & mask)) {
				keyTable[i] = key;
                valueTable[i] = valueTable[next];
				i = next;
			}
		}
		keyTable[i] = 0;
        valueTable[i] = null;
		size--;
	}

	@Override
	public int hashCode() {
		// Sums contributions per entry, so the result does not depend on slot order or table size.
		int h = size;
		if (hasZeroValue && zeroValue != null) {
			h += zeroValue.hashCode();
		}
		long[] keys = this.keys;
		Object[] values = this.values;
		for (int i = 0, n = keys.length; i < n; i++) {
			long key = keys[i];
			if (key != 0) {
				h += (int)(key * 31);
				Object value = values[i];
				if (value != null) {
					h += value.hashCode();
				}
			}
		}
		return h;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) return true;
		if (!(obj instanceof LongObjectMap)) return false;
		LongObjectMap other = (LongObjectMap)obj;
		// Size and zero-key presence are checked first. After that, every nonzero key here must
		// map to an equal value in the other map.
		if (other.size != size) return false;
		if (other.hasZeroValue != hasZeroValue) return false;
		if (hasZeroValue) {
			if (other.zeroValue == null) {
				if (zeroValue != null) return false;
			} else {
				if (!other.zeroValue.equals(zeroValue)) return false;
			}
		}
		long[] keys = this.keys;
		Object[] values = this.values;
		for (int i = 0, n = keys.length; i < n; i++) {
			long key = keys[i];
			if (key != 0) {
				Object value = values[i];
				if (value == null) {
					// MISSING stands for an absent key, so a null value here matches only a key
					// the other map holds with null.
					Object otherValue = HashMath.MISSING;
					if (key == 0) {
						if (other.hasZeroValue) otherValue = other.zeroValue;
					} else {
						int otherSlot = other.findSlot(key);
						if (otherSlot >= 0) otherValue = other.values[otherSlot];
					}
					if (otherValue != null) return false;
				} else {
					if (!value.equals(other.get(key))) return false;
				}
			}
		}
		return true;
	}

	@Override
	public String toString() {
		if (size == 0) return "[]";
		StringBuilder buffer = new StringBuilder(32);
		buffer.append('[');
		long[] keys = this.keys;
		Object[] values = this.values;
		int i = keys.length;
		// The first entry is written without a comma. It is the zero key if present, otherwise the
		// highest nonzero slot. The loop below continues downward from where i was left.
		if (hasZeroValue)
			buffer.append("0=").append(zeroValue);
		else {
			while (i-- > 0) {
				long key = keys[i];
				if (key == 0) continue;
				buffer.append(key);
				buffer.append('=').append(values[i]);
				break;
			}
		}
		while (i-- > 0) {
			long key = keys[i];
			if (key == 0) continue;
			buffer.append(", ").append(key);
			buffer.append('=').append(values[i]);
		}
		buffer.append(']');
		return buffer.toString();
	}

	@Override
	public Iterator iterator() {
		return obtainIterator();
	}

	/** Returns one of two reusable iterators, alternating between them. */
	public LongMapIterator obtainIterator() {
		// Two iterators alternate, so a nested loop gets a different object than its enclosing
		// loop. A third overlapping call resets and reuses the first iterator.
		if (keyIterator == null) {
			keyIterator = new LongMapIterator(this);
			valueIterator = new LongMapIterator(this);
		}
		if (!keyIterator.initialized) {
			keyIterator.reset();
			keyIterator.initialized = true;
            valueIterator.initialized = false;
			return keyIterator;
		}
        valueIterator.reset();
		valueIterator.initialized = true;
		keyIterator.initialized = false;
		return valueIterator;
	}

    /** @return negative index if key not in map */
	public int findSlot(long key) {
		long[] keyTable = keys;
		// Folds the high 32 bits into the low ones, multiplies, and keeps the top bits. The loop
		// ends only because the load factor below 1 always leaves an empty slot.
		for (int slot = (int) ((key ^ key >>> 32) * -7046029254386353131L >>> shift);; slot = (slot + 1) & mask) {
			long other = keyTable[slot];
			if (other == 0) return -(slot + 1);
			if (other == key) return slot;
		}
	}
}
