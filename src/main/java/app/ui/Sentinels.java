package app.ui;

import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Open-addressed table of object keys in a prime-sized array. A slot that never held a key holds
 * EMPTY, one whose key was removed holds REMOVED, so probe chains run on past removed keys. The maps
 * built on it keep their values in arrays parallel to keys.
 */
public abstract class Sentinels extends ByteTableBase {
    static final long serialVersionUID = 1L;

    public static final Object EMPTY = new Object();
    public static final Object REMOVED = new Object();
    /** The removed-slot marker under the name some tables read it by. */
    public static final Object DELETED = REMOVED;

    public transient Object[] keys;
    /** Set by findIndex when the key went into a slot that had never been used. */
    public boolean freshSlot;

    public Sentinels() {
    }

    public Sentinels(int expectedSize) {
        super(expectedSize);
    }

    /** Equality of two stored objects; identical references are equal. */
    public static boolean same(Object a, Object b) {
        return Utils.same(a, b);
    }

    @Override
    public final int getStateCount() {
        return keys.length;
    }

    @Override
    public final int allocateStates(int n) {
        return capacityFor(n);
    }

    /** Sizes the key table to a prime of at least n slots, all EMPTY; maps size their values alike. */
    public int capacityFor(int n) {
        return allocateTable(n);
    }

    public int allocateTable(int n) {
        return allocateCapacity(n);
    }

    public int allocateCapacity(int n) {
        int size = Primes.nextPrime(n);
        updateThresholds(size);
        updateExpansion(n);
        keys = new Object[size];
        Arrays.fill(keys, EMPTY);
        return size;
    }

    @Override
    public final void rebuildTable(int newSize) {
        rehash(newSize);
    }

    public abstract void rehash(int newSize);

    static int hash(Object key) {
        return (key == null ? 0 : key.hashCode()) & 0x7fffffff;
    }

    /** The key's slot, or -1 when it is not in the table. */
    public final int find(Object key) {
        Object[] keys = this.keys;
        int length = keys.length;
        int hash = hash(key);
        int index = hash % length;
        int step = HashMath.probeStep(length, 2, hash, 1);
        for (int probes = 0; probes < length; probes++) {
            Object slot = keys[index];
            if (slot == EMPTY) return -1;
            if (slot != REMOVED && same(slot, key)) return index;
            index -= step;
            if (index < 0) index += length;
        }
        return -1;
    }

    public final int indexOf(Object key) {
        return find(key);
    }

    public final boolean containsKey(Object key) {
        return find(key) >= 0;
    }

    /**
     * Stores the key and returns its slot, or returns -(slot + 1) when the key is there already. A
     * new key reuses the first removed slot on its probe chain; freshSlot tells whether it took a
     * never-used one instead.
     */
    public final int findIndex(Object key) {
        Object[] keys = this.keys;
        int length = keys.length;
        int hash = hash(key);
        int index = hash % length;
        int step = HashMath.probeStep(length, 2, hash, 1);
        int firstRemoved = -1;
        this.freshSlot = false;
        for (int probes = 0; probes < length; probes++) {
            Object slot = keys[index];
            if (slot == EMPTY) {
                if (firstRemoved >= 0) index = firstRemoved;
                else this.freshSlot = true;
                keys[index] = key;
                return index;
            }
            if (slot == REMOVED) {
                if (firstRemoved < 0) firstRemoved = index;
            } else if (same(slot, key)) {
                return -index - 1;
            }
            index -= step;
            if (index < 0) index += length;
        }
        if (firstRemoved < 0) throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        keys[firstRemoved] = key;
        return firstRemoved;
    }

    public final int findSlot(Object key) {
        return findIndex(key);
    }

    /** Counts a new entry, growing or rebuilding the table when it runs full. */
    public final void onInsert(boolean freshSlot) {
        addEntry(freshSlot);
    }

    /**
     * Marks the slot removed. Unless a removal through an iterator is under way (dirty), enough
     * removals shrink the table to fit the entries left.
     */
    public void removeAt(int index) {
        keys[index] = REMOVED;
        --count;
        if (shrinkFactor != 0f && --expansionSize <= 0 && !dirty) {
            int newCapacity = Math.max(count + 1, MathUtil.ceilToInt(count / loadFactor) + 1);
            rebuildTable(Primes.nextPrime(newCapacity));
            updateThresholds(getStateCount());
            updateExpansion(count);
        }
    }

    /** The error for two keys that land on one slot while the table is rebuilt. */
    public static IllegalArgumentException duplicateKey(String context, Object stored, Object added) {
        return new IllegalArgumentException("Equal objects must have equal hashcodes. " + context
                + "During rehashing, the key " + added + " met the stored key " + stored
                + ", which is equal to it.");
    }

    public static IllegalArgumentException keyCollision(String context, Object stored, Object added) {
        return duplicateKey(context, stored, added);
    }

    /** Writes what {@link ByteTableBase#readExternal} reads: a version byte and the two factors. */
    public void writeExternal(ObjectOutput out) {
        try {
            out.writeByte(0);
            out.writeFloat(this.loadFactor);
            out.writeFloat(this.shrinkFactor);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
