/*
 * Maps short keys to short values with open addressing. The base class owns the keys and states
 * arrays and the slot search, while this class keeps a parallel values array that must be sized,
 * filled and cleared in step with them. Slots whose state byte is 1 hold live entries, and
 * iteration, equality, hashing, printing and serialization all scan every slot and skip the rest.
 * Missing keys read back as noEntryValue, so through get a stored noEntryValue looks the same as
 * an absent key.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class MappingTable extends ShortHashMapBase implements ShortMap {
    static final long serialVersionUID = 1L;
    /**
     * Indexed by the same slot as keys and states; transient because writeExternal writes the
     * pairs itself.
     */
    public transient short[] values;

    @Override
    public final int allocate(int size) {
        // The base class picks the real capacity, which may exceed size, and values takes that
        // same capacity so slot indexes line up.
        int allocated = super.allocate(size);
        values = new short[allocated];
        return allocated;
    }

    @Override
    public final void rehash(int newCapacity) {
        final int oldCapacity = keys.length;
        short[] oldKeys = keys;
        short[] oldValues = values;
        byte[] oldStates = states;
        // The new arrays are installed before reinsertion, so indexOf places each old key into the
        // new tables.
        keys = new short[newCapacity];
        values = new short[newCapacity];
        states = new byte[newCapacity];

        // a state of 1 marks a slot in use
        for (int i = oldCapacity; i-- > 0; ) {
            if (oldStates[i] == 1) {
                // Only the key goes through indexOf; the value is copied into the returned slot by
                // hand because the base class does not track values.
                int index = indexOf(oldKeys[i]);
                values[index] = oldValues[i];
            }
        }
    }

    public final short put(short key, short value) {
        boolean consumed = true;
        // A negative index is read as -slot-1 of a key already present, so its old value is
        // returned and no ENTRY_ADDED is signalled. A non-negative index is a newly taken slot,
        // and previous stays noEntryValue.
        int index = indexOf(key);
        short previous = noEntryValue;
        if (index < 0) {
            index = -index - 1;
            previous = values[index];
            consumed = false;
        }
        values[index] = value;
        if (consumed) notifyChange(ENTRY_ADDED);
        return previous;
    }

    public final short get(short key) {
        final int index;
        // findIndex only looks up and never inserts; a miss yields noEntryValue.
        return (index = findIndex(key)) < 0 ? noEntryValue : values[index];
    }

    /** Whether the key has a value here (RoadBuilder: the tile id is redirected). */
    public final boolean isRedirected(short key) {
        return findIndex(key) >= 0;
    }

    public final short remove(short key) {
        short prev = noEntryValue;
        final int index;
        if ((index = findIndex(key)) >= 0) {
            prev = values[index];
            // The value is cleared before the base class frees the slot, so a reused slot starts
            // at noEntryValue.
            values[index] = noEntryValue;
            super.removeAt(index);
        }
        return prev;
    }

    @Override
    public final void removeAt(int index) {
        // Any slot freed through removeAt, including by the base class, also has its value reset.
        values[index] = noEntryValue;
        super.removeAt(index);
    }

    public final boolean forEachEntry(PairPredicate predicate) {
        byte[] states = this.states;
        short[] keys = this.keys;
        short[] values = this.values;
        for (int i = keys.length; i-- > 0; ) {
            // Stops at the first live pair the predicate rejects. Slots are visited from the
            // highest index down, so the order follows the table layout, not insertion order.
            if (states[i] == 1 && !predicate.isCompatible(keys[i], values[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ShortMap)) {
            return false;
        }
        ShortMap that = (ShortMap) other;
        // Equal sizes, plus every key here mapping to the same value there, counts as equal.
        if (that.size() != count) {
            return false;
        }
        short[] values = this.values;
        byte[] states = this.states;
        short key, value;
        short oturValue;

        for (int i = values.length; i-- > 0; ) {
            if (states[i] == 1) {
                key = keys[i];
                oturValue = that.get(key);
                value = values[i];
                // A mismatch is forgiven only when this value is this map's noEntryValue and the
                // other map returns its own noEntryValue, so a stored empty marker matches an
                // absent key.
                if (value != oturValue && (value != noEntryValue || oturValue != that.getNoEntryValue())) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int h = 0;
        byte[] states = this.states;
        for (int i = values.length; i-- > 0; ) {
            if (states[i] == 1) {
                // Shorts widen to int with their sign. Key 3 with value 5 adds 6, and key -1 with
                // value 0 adds -1. The sum does not depend on slot order.
                h += keys[i] ^ values[i];
            }
        }
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder buffy = new StringBuilder();
        byte[] states = this.states;
        short[] keys = this.keys;
        short[] values = this.values;
        boolean first = true;
        buffy.append("{");
        for (int i = keys.length; i-- > 0; ) {
            if (states[i] == 1) {
                short key = keys[i];
                short value = values[i];
                // Separate entries
                if (first) {
                    first = false;
                } else {
                    buffy.append(", ");
                }
                buffy.append(key);
                buffy.append("=");
                buffy.append(value);
            }
        }
        buffy.append("}");
        return buffy.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput objectOutput) {
        try {
            // Layout: a leading 0 byte, the base class's data, the entry count, then a key short
            // and a value short for each live slot. readExternal reads them back in the same
            // order.
            objectOutput.writeByte(0);
            super.writeExternal(objectOutput);
            objectOutput.writeInt(count);
            for (int i = states.length; i-- > 0; ) {
                if (states[i] == 1) {
                    objectOutput.writeShort(keys[i]);
                    objectOutput.writeShort(values[i]);
                }
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @Override
    public final void readExternal(ObjectInput objectInput) {
        try {
            objectInput.readByte();
            super.readExternal(objectInput);
            int newSize = objectInput.readInt();
            // Calls the base allocate directly and sizes values here, then rebuilds the table
            // through put so slots are recomputed for the new capacity.
            int newCapacity = super.allocate(newSize);
            values = new short[newCapacity];
            while (newSize-- > 0) {
                short key = objectInput.readShort();
                short value = objectInput.readShort();
                put(key, value);
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Passes a checked exception on without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // leaves unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
