/*
 * Open-addressing map from byte keys to object values, built on a byte hash set that owns the keys
 * and states arrays; values is a parallel array indexed by the same slot. A state of 1 marks an
 * occupied slot, and the scans walk the arrays from the top index down, skipping every other
 * state. Growth goes through allocateStates and rebuildTable, which keep values the same length as
 * keys; insertion goes through the parent's insert, and removal clears the value before the parent
 * frees the slot. Bulk copy, equality, hashing and external serialization all read the three
 * arrays directly.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class IntMap extends ByteOpenHashSet implements ByteKeyedMap {
    static final long serialVersionUID = 1L;
    /**
     * values[i] belongs to keys[i] only while states[i] is 1; the field is transient, so
     * writeExternal writes the pairs itself.
     */
    public transient Object[] values;
    /**
     * Fill byte for keys on clear; set to HashMath.NO_ENTRY_BYTE or the caller's value, and left
     * at the Java default 0 by the no-argument constructor.
     */
    public byte noEntryKey;
    /**
     * putAll passes this procedure, built around this map, to the source map's containsValue.
     */
    public final MessageHandler2 putAllProcedure = new MessageHandler2(this);

    public IntMap() {
    }

    public IntMap(int initialCapacity) {
        super(initialCapacity);
        noEntryKey = HashMath.NO_ENTRY_BYTE;
    }

    public IntMap(byte noEntryValue, int initialCapacity) {
        super(initialCapacity, 0);
        noEntryKey = noEntryValue;
    }

    @Override
    public final int allocateStates(int max) {
        // The parent chooses the real capacity from max, so values is sized to what it returns
        // rather than to max.
        int capacity = super.allocateStates(max);
        this.values = new Object[capacity];
        return capacity;
    }

    @Override
    public final void rebuildTable(int newCapacity) {
        // Swaps in fresh arrays of newCapacity, then reinserts each occupied old slot; insert
        // finds the key's new slot and the value is copied to that same index, so keys and values
        // stay paired.
        byte[] oldKeys = this.keys;
        int oldCapacity = oldKeys.length;
        Object[] oldValues = this.values;
        byte[] oldStates = this.states;
        this.keys = new byte[newCapacity];
        this.values = new Object[newCapacity];
        this.states = new byte[newCapacity];
        for (int i = oldCapacity; i-- > 0;) {
            if (oldStates[i] == (byte) 1) {
                int index = insert(oldKeys[i]);
                this.values[index] = oldValues[i];
            }
        }
    }

    public final byte firstKey() {
        return this.noEntryKey;
    }

    public final Object get(byte key) {
        // indexOf is negative for an absent key, so a missing key and a key mapped to null both
        // return null.
        int idx = indexOf(key);
        if (idx < 0) {
            return null;
        }
        return this.values[idx];
    }

    /** get under the name BuildingStatePacket's kind lookup calls it by. */
    public final Object lookup(byte key) {
        return get(key);
    }

    public final Object put(byte key, Object _val) {
        // insert returns the slot it filled, or -(slot)-1 when the key is already present; for
        // example, an existing key at slot 5 comes back as -6 and is decoded back to 5.
        int idx = insert(key);
        boolean added = true;
        Object previous = null;
        if (idx < 0) {
            idx = (-idx) - 1;
            previous = this.values[idx];
            added = false;
        }
        this.values[idx] = _val;
        // Only a newly added key goes through addEntry with the parent's freshSlot; replacing a
        // value skips it.
        if (added) {
            addEntry(this.freshSlot);
        }
        // Returns the replaced value, or null for a new key.
        return previous;
    }

    public final Object remove(byte key) {
        Object prev = null;
        int idx = indexOf(key);
        if (idx >= 0) {
            prev = this.values[idx];
            // The value is cleared before the parent frees the slot, so the array keeps no
            // reference to it.
            this.values[idx] = null;
            super.removeAt(idx);
        }
        return prev;
    }

    @Override
    public final void removeAt(int index) {
        // This override keeps values in step when the parent removes a slot by index.
        this.values[index] = null;
        super.removeAt(index);
    }

    public final void putAll(ByteKeyedMap map) {
        // Copies by letting the source map walk its entries with putAllProcedure.
        map.containsValue(putAllProcedure);
    }

    public final void clear() {
        // Resets count, takes threshold from getStateCount, then blanks all three arrays: keys to
        // noEntryKey, states to 0 and values to null, so no old values stay referenced.
        this.count = 0;
        this.threshold = getStateCount();
        byte[] bArr = this.keys;
        Arrays.fill(bArr, 0, bArr.length, this.noEntryKey);
        byte[] bArr2 = this.states;
        Arrays.fill(bArr2, 0, bArr2.length, (byte) 0);
        Object[] objArr = this.values;
        Arrays.fill(objArr, 0, objArr.length, null);
    }

    public final Collection values() {
        return new SlotSetView(this);
    }

    /**
     * Despite its name, this applies procedure to each occupied (key, value) pair from the highest
     * slot down. It returns false as soon as the procedure does and true otherwise, including for
     * an empty map.
     */
    public final boolean containsValue(ByteObjectProcedure procedure) {
        byte[] states2 = this.states;
        byte[] keys2 = this.keys;
        Object[] values2 = this.values;
        int i = keys2.length;
        while (i-- > 0) {
            if (states2[i] == (byte) 1) {
                byte key = keys2[i];
                Object value = values2[i];
                if (!procedure.accept(key, value)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        // Any ByteKeyedMap of the same size can be equal; each occupied slot here must have an
        // equal value under the same key in m.
        if (!(o instanceof ByteKeyedMap)) {
            return false;
        }
        ByteKeyedMap m = (ByteKeyedMap) o;
        if (m.size() != this.size()) {
            return false;
        }
        try {
            // encodedCount snapshots the size; if this map's size changes during the walk, the
            // loop ends and a ConcurrentModificationException is thrown.
            int encodedCount = size();
            int i = getStateCount();
            while (encodedCount == this.size()) {
                // look ahead for another occupied slot without moving the cursor
                byte[] lookahead = this.states;
                // Scans below i with a copy of the cursor; when no occupied slot is left, every
                // entry has matched and the maps are equal.
                int i2 = i;
                while (i2-- > 0 && lookahead[i2] != (byte) 1) {
                }
                if (i2 < 0) {
                    return true;
                }
                if (encodedCount != this.size()) {
                    throw new ConcurrentModificationException();
                }
                byte[] states2 = this.states;
                // Moves the real cursor down to that same occupied slot.
                while (i-- > 0 && states2[i] != (byte) 1) {
                }
                if (i < 0) {
                    throw new NoSuchElementException();
                }
                byte aKey = this.keys[i];
                Object aValue = this.values[i];
                // A null value matches only if m holds the key with a null value; containsKey
                // tells that apart from the key being absent.
                if (aValue == null) {
                    if (m.get(aKey) != null || !m.containsKey(aKey)) {
                        return false;
                    }
                } else if (!aValue.equals(m.get(aKey))) {
                    return false;
                }
            }
            throw new ConcurrentModificationException();
        } catch (ClassCastException e) {
            // A ClassCastException while m looks up a key counts as not equal.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Sum of key XOR value hash over the occupied slots, with null values hashing to 0;
        // addition makes the result independent of slot order. For example, key 3 with value hash
        // 5 adds 3^5 = 6, and a negative byte key is sign-extended first.
        int result = 0;
        Object[] vals = this.values;
        byte[] states2 = this.states;
        int i = vals.length;
        while (true) {
            int i2 = i;
            i--;
            // i2 holds i before the decrement, so slot i is visited for each i from length-1 down
            // to 0.
            if (i2 <= 0) {
                return result;
            }
            if (states2[i] == (byte) 1) {
                byte key = this.keys[i];
                int hash = 0;
                Object v = vals[i];
                if (v != null) {
                    hash = v.hashCode();
                }
                result += key ^ hash;
            }
        }
    }

    public final void writeExternal(ObjectOutput output) {
        try {
            // Two zero bytes lead the stream; readExternal reads one byte itself and hands the
            // rest of the header to the parent's readExternal, so both sides must change together.
            output.writeByte(0);
            output.writeByte(0);
            output.writeFloat(this.loadFactor);
            output.writeFloat(this.shrinkFactor);
            output.writeByte(noEntryKey);
            // readExternal uses count as the number of pairs to read, so it must equal the number
            // of occupied slots written below.
            output.writeInt(this.count);
            byte[] states2 = this.states;
            for (int i = states2.length; i-- > 0; ) {
                if (states2[i] == (byte) 1) {
                    output.writeByte(this.keys[i]);
                    output.writeObject(this.values[i]);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows any checked exception from the stream unchecked, because the method
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void readExternal(ObjectInput input) {
        try {
            input.readByte();
            super.readExternal(input);
            this.noEntryKey = input.readByte();
            // size both sizes the tables and counts the pairs to read; super.allocateStates
            // bypasses this class's override, so values has to be assigned here.
            int size = input.readInt();
            this.values = new Object[super.allocateStates(size)];
            for (int i = size; i-- > 0; ) {
                // Each pair goes through put, so keys are rehashed into this table rather than
                // restored to their old slots.
                put(input.readByte(), input.readObject());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // Output looks like {3=a,1=b} in descending slot order; an empty map gives {}.
        StringBuilder buf = new StringBuilder("{");
        boolean first = true;
        byte[] states2 = this.states;
        byte[] keys2 = this.keys;
        Object[] values2 = this.values;
        int i = keys2.length;
        while (true) {
            int i2 = i;
            i--;
            if (i2 > 0) {
                if (states2[i] == (byte) 1) {
                    byte key = keys2[i];
                    Object k = values2[i];
                    if (!first) {
                        buf.append(",");
                    } else {
                        first = false;
                    }
                    buf.append(key);
                    buf.append("=");
                    buf.append(k);
                }
            } else {
                buf.append("}");
                return buf.toString();
            }
        }
    }

    /**
     * The unchecked cast to the inferred T lets any Throwable, checked or not, be rethrown without
     * a throws clause; the return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
