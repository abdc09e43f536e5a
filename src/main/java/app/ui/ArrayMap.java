/*
 * Stores key–value pairs in two parallel arrays, with live entries in slots 0 to size-1, and finds
 * a key by a linear scan that compares a null key by identity and any other key by equals. put
 * appends a new key at slot size and grows both arrays first when they are full. Removal either
 * shifts later entries down (ordered) or moves the last entry into the gap (unordered). equals and
 * hashCode do not depend on slot order. The entry, value and key iterators are cached in pairs,
 * and each request resets one of a pair and clears the valid flag of the other.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayMap implements Iterable {

    /**
     * Fixed at construction: true keeps insertion order across removals at the cost of an array
     * shift, and false makes removeAt constant-time by filling the gap with the last entry.
     */
    public final boolean ordered;

    /**
     * Keys and values share an index, and only slots below size are live; removeAt and clear write
     * null into the slots they free.
     */
    public Object[] keys;

    public Object[] values;

    /**
     * Count of live entries, which is also the slot where put appends a new key.
     */
    public int size;

    /**
     * Created lazily, together with iteratorB, by entryIterator; being transient, it is left out
     * of Java serialization.
     */
    public transient EntryIterator iteratorA;

    public transient EntryIterator iteratorB;

    public transient ValueIterator valueIteratorA;

    public transient ValueIterator valueIteratorB;

    public transient KeyIterator keyIteratorA;

    public transient KeyIterator keyIteratorB;

    /**
     * Ordered map with room for 16 entries before the first resize.
     */
    public ArrayMap() {
        this(true, 16);
    }

    public ArrayMap(int capacity) {
        this(true, capacity);
    }

    public ArrayMap(boolean ordered, int capacity) {
        this(ordered, capacity, ArrayFactory.defaultFactory(), ArrayFactory.defaultFactory());
    }

    /**
     * The factories build arrays of exactly capacity slots, and size starts at 0. A capacity of 0
     * still works, because put grows a full array to at least 8.
     */
    public ArrayMap(boolean ordered, int capacity, ArrayFactory keyFactory, ArrayFactory valueFactory) {
        this.ordered = ordered;
        this.keys = (Object[]) keyFactory.get(capacity);
        this.values = (Object[]) valueFactory.get(capacity);
    }

    /**
     * Unlike the other short constructors, this one makes an unordered map.
     */
    public ArrayMap(ArrayFactory keyFactory, ArrayFactory valueFactory) {
        this(false, 16, keyFactory, valueFactory);
    }

    @Deprecated
    public ArrayMap(boolean ordered, int capacity, Class keyArrayType, Class valueArrayType) {
        // Array.newInstance makes an array whose component type is the given class, so
        // keyArrayType and valueArrayType name element classes, not array classes; a primitive
        // class fails the cast to Object[].
        this(ordered, capacity, (int n) -> {
            return createKeyArray(keyArrayType, n);
        }, (int n) -> {
            return createValueArray(valueArrayType, n);
        });
    }

    @Deprecated
    public ArrayMap(Class keyArrayType, Class valueArrayType) {
        this(false, 16, keyArrayType, valueArrayType);
    }

    /**
     * Copies both arrays at full length, so capacity is kept; the entries themselves are shared
     * rather than cloned, and the iterator caches start empty.
     */
    public ArrayMap(ArrayMap src) {
        this.ordered = src.ordered;
        this.keys = Arrays.copyOf(src.keys, src.keys.length);
        this.values = Arrays.copyOf(src.values, src.values.length);
        this.size = src.size;
    }

    public final Object get(Object i) {
        return this.getOrDefault(i, null);
    }

    /**
     * Scans from the newest slot down. put never stores a key twice, so the scan direction does
     * not change which entry is found. defaultValue is returned only when no key matches, so a
     * stored null value comes back as null.
     */
    public final Object getOrDefault(Object k, Object defaultValue) {
        Object[] ks = this.keys;
        int i;
        if (k == null) {
            for (i = this.size - 1; i >= 0; --i) {
                if (ks[i] == k) {
                    return this.values[i];
                }
            }
        } else {
            for (i = this.size - 1; i >= 0; --i) {
                if (k.equals(ks[i])) {
                    return this.values[i];
                }
            }
        }

        return defaultValue;
    }

    public final boolean containsKey(Object key) {
        Object[] keyTable = this.keys;
        // i is decremented inside the array access, so each pass tests slot i and then moves down
        // one slot.
        int i = this.size - 1;
        if (key == null) {
            while (i >= 0) {
                if (keyTable[i--] == key) {
                    return true;
                }
            }
        } else {
            while (i >= 0) {
                if (key.equals(keyTable[i--])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finds the first matching slot from the front and hands it to removeAt; an absent key leaves
     * the map unchanged.
     */
    public final void remove(Object key) {
        Object[] keyTable = this.keys;
        int n;
        int i;
        if (key == null) {
            for (n = this.size, i = 0; i < n; i++) {
                if (keyTable[i] == key) {
                    Object removed = values[i];
                    this.removeAt(i);
                    return;
                }
            }
        } else {
            for (n = this.size, i = 0; i < n; i++) {
                if (key.equals(keyTable[i])) {
                    Object removed = values[i];
                    this.removeAt(i);
                    return;
                }
            }
        }
    }

    public final void removeAt(int n) {
        // Only the upper bound is checked here: n equal to size, such as slot 3 of a 3-entry map,
        // throws with the index as the message.
        if (n >= this.size) {
            throw new IndexOutOfBoundsException(String.valueOf(n));
        } else {
            Object[] ks = this.keys;
            --this.size;
            if (this.ordered) {
                // Shifts the size-n entries after n one slot left. Example: with size 5 and n 1,
                // size becomes 4 and slots 2..4 move to 1..3.
                System.arraycopy(ks, n + 1, ks, n, this.size - n);
                System.arraycopy(this.values, n + 1, this.values, n, this.size - n);
            } else {
                // Moves the last entry into the gap; when n is the last slot, the entry is copied
                // onto itself and then cleared below.
                ks[n] = ks[this.size];
                this.values[n] = this.values[this.size];
            }

            // Clears the vacated last slot so the arrays keep no reference to a removed key or
            // value.
            ks[this.size] = null;
            this.values[this.size] = null;
        }
    }

    public final void clear() {
        // Only the live range is cleared; capacity stays the same.
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    public final void put(Object key, Object value) {
        Object[] keyTable = this.keys;
        int i;
        // A match leaves the block with i at the matching slot. Running off the end of either loop
        // falls through to i = -1, which marks the key as new.
        search: {
            if (key == null) {
                i = 0;

                for (int n = this.size; i < n; i++) {
                    if (keyTable[i] == key) {
                        break search;
                    }
                }
            } else {
                i = 0;

                for (int n = this.size; i < n; i++) {
                    if (key.equals(keyTable[i])) {
                        break search;
                    }
                }
            }

            i = -1;
        }

        if (i == -1) {
            int n = this.size;
            if (n == this.keys.length) {
                // Grows by 1.75 with a floor of 8: size 16 gives 28, and size 4 gives 7, which is
                // raised to 8.
                this.resize(Math.max(8, (int) ((float) n * 1.75F)));
            }

            i = this.size++;
        }

        // For an existing key both slots are overwritten, so the entry keeps its position.
        this.keys[i] = key;
        this.values[i] = value;
    }

    public final void resize(int newSize) {
        // Arrays.copyOf pads the added slots with null.
        this.keys = Arrays.copyOf(this.keys, newSize);
        this.values = Arrays.copyOf(this.values, newSize);
    }

    @Override
    public final int hashCode() {
        Object[] keyTable = this.keys;
        Object[] valueTable = this.values;
        // For each entry, adds the key hash times 31 plus the value hash, skipping nulls. As a sum
        // it does not depend on slot order, matching equals. Example: one entry with key hash 2
        // and value hash 5 gives 67.
        int h = 0;
        int i = 0;

        for (int n = this.size; i < n; i++) {
            Object key = keyTable[i];
            Object value = valueTable[i];
            if (key != null) {
                h += key.hashCode() * 31;
            }

            if (value != null) {
                h += value.hashCode();
            }
        }

        return h;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ArrayMap)) {
            return false;
        } else {
            ArrayMap other = (ArrayMap) obj;
            // Sizes must match first; otherwise a larger map that contains all of these entries
            // would compare equal.
            if (other.size != this.size) {
                return false;
            } else {
                Object[] keyTable = this.keys;
                Object[] valueTable = this.values;

                // Each entry is looked up in the other map by key, so maps holding the same pairs
                // in different slots, or with different ordered flags, are equal.
                for (int i = 0; i < this.size; i++) {
                    Object key = keyTable[i];
                    Object value = valueTable[i];
                    if (value == null) {
                        // a missing key yields the sentinel, so only a stored null passes
                        if (other.getOrDefault(key, HashMath.MISSING) != null) {
                            return false;
                        }
                    } else if (!value.equals(other.getOrDefault(key, null))) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final String toString() {
        // Writes the entries in slot order as {k=v, k2=v2}. The first pair is written before the
        // loop so that only later pairs get a leading comma.
        if (this.size == 0) {
            return "{}";
        } else {
            Object[] keyTable = this.keys;
            Object[] valueTable = this.values;
            StringBuilder buffer = new StringBuilder(32);
            buffer.append('{');
            buffer.append(keyTable[0]);
            buffer.append('=');
            buffer.append(valueTable[0]);

            for (int i = 1; i < this.size; i++) {
                buffer.append(", ");
                buffer.append(keyTable[i]);
                buffer.append('=');
                buffer.append(valueTable[i]);
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    @Override
    public final Iterator iterator() {
        return this.entryIterator();
    }

    /**
     * Hands out whichever cached iterator is not marked valid, rewound to index 0, and clears the
     * other's flag. Example: the first call returns A; the second sees A valid, returns B and
     * clears A; a third returns A again and clears B. Only the most recently returned iterator
     * stays marked valid.
     */
    public final EntryIterator entryIterator() {
        if (this.iteratorA == null) {
            this.iteratorA = new EntryIterator(this);
            this.iteratorB = new EntryIterator(this);
        }

        EntryIterator iterator;
        if (!this.iteratorA.valid) {
            iterator = this.iteratorA;
            iterator.index = 0;
            iterator.valid = true;
            this.iteratorB.valid = false;
            return iterator;
        } else {
            iterator = this.iteratorB;
            iterator.index = 0;
            iterator.valid = true;
            this.iteratorA.valid = false;
            return iterator;
        }
    }

    /**
     * Same alternation as entryIterator, over a separate pair of ValueIterators.
     */
    public final ValueIterator valueIterator() {
        if (this.valueIteratorA == null) {
            this.valueIteratorA = new ValueIterator(this);
            this.valueIteratorB = new ValueIterator(this);
        }

        ValueIterator iterator;
        if (!this.valueIteratorA.valid) {
            iterator = this.valueIteratorA;
            iterator.index = 0;
            iterator.valid = true;
            this.valueIteratorB.valid = false;
            return iterator;
        } else {
            iterator = this.valueIteratorB;
            iterator.index = 0;
            iterator.valid = true;
            this.valueIteratorA.valid = false;
            return iterator;
        }
    }

    /**
     * Same alternation as entryIterator, over a separate pair of KeyIterators.
     */
    public final KeyIterator keyIterator() {
        if (this.keyIteratorA == null) {
            this.keyIteratorA = new KeyIterator(this);
            this.keyIteratorB = new KeyIterator(this);
        }

        KeyIterator iterator;
        if (!this.keyIteratorA.valid) {
            iterator = this.keyIteratorA;
            iterator.index = 0;
            iterator.valid = true;
            this.keyIteratorB.valid = false;
            return iterator;
        } else {
            iterator = this.keyIteratorB;
            iterator.index = 0;
            iterator.valid = true;
            this.keyIteratorA.valid = false;
            return iterator;
        }
    }

    /**
     * Used by the deprecated constructors; createValueArray does exactly the same.
     */
    public static Object[] createKeyArray(Class clazz, int length) {
        return (Object[]) Array.newInstance(clazz, length);
    }

    public static Object[] createValueArray(Class clazz, int length) {
        return (Object[]) Array.newInstance(clazz, length);
    }
}
