/*
 * Maps long keys to int values on top of SlotTable2's key and state arrays, keeping a values array
 * whose slots line up with them. A state of 1 marks a live slot, and every scan here runs from the
 * top slot down and reads only live ones. The values array is created in allocateStates and
 * rebuilt alongside the keys in rebuildTable. Removal writes the revision field into the freed
 * value slot, and equals treats that value as a no-value marker. Serialization writes a zero byte,
 * the superclass data, the entry count and then each live key/value pair.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class LongIntHashMap extends SlotTable2 {
    static final long serialVersionUID = 1L;
    public transient int[] values;

    @Override
    public final int allocateStates(int capacity) {
        // The superclass may adjust the requested capacity, so values takes the returned size to
        // keep its indexes matching keys and states.
        capacity = super.allocateStates(capacity);
        this.values = new int[capacity];
        return capacity;
    }

    @Override
    public final void rebuildTable(int newCapacity) {
        long[] oldKeys = this.keys;
        int[] oldValues = this.values;
        byte[] oldStates = this.states;
        int slot = oldKeys.length;
        this.keys = new long[newCapacity];
        this.values = new int[newCapacity];
        this.states = new byte[newCapacity];

        // Only live slots are reinserted, so removed slots vanish; each value is copied to
        // whatever index insertKey picks in the new arrays.
        while (slot-- > 0) {
            if (oldStates[slot] == 1) {
                int index = this.insertKey(oldKeys[slot]);
                this.values[index] = oldValues[slot];
            }
        }

    }

    @Override
    public final void removeAt(int index) {
        this.values[index] = this.revision;
        super.removeAt(index);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LongIntHashMap)) {
            return false;
        } else {
            LongIntHashMap that = (LongIntHashMap) other;
            if (that.size() != this.size()) {
                return false;
            } else {
                int[] ownValues = this.values;
                byte[] ownStates = this.states;
                int ownNoValue = this.revision;
                int otherNoValue = that.revision;
                int slot = ownValues.length;

                while (slot-- > 0) {
                    if (ownStates[slot] == 1) {
                        int otherValue;
                        int otherIndex;
                        // A key the other map lacks makes the maps unequal.
                        if ((otherIndex = that.findKey(this.keys[slot])) < 0) {
                            return false;
                        }
                        otherValue = that.values[otherIndex];
                        int ownValue;
                        // Values that differ still match when either one equals its own map's
                        // revision; with both revisions 0, an own value of 5 against an other
                        // value of 0 passes.
                        if ((ownValue = ownValues[slot]) != otherValue && ownValue != ownNoValue && otherValue != otherNoValue) {
                            return false;
                        }
                    }
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        byte[] ownStates = this.states;
        int slot = this.values.length;

        while (slot-- > 0) {
            if (ownStates[slot] == 1) {
                long key = this.keys[slot];
                // Summing per-entry terms makes the hash independent of slot order: key 5 with
                // value 3 adds 5 ^ 3 = 6, and key 1L << 32 folds to 1 before the xor.
                hash += (int) (key ^ key >>> 32) ^ this.values[slot];
            }
        }

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        byte[] ownStates = this.states;
        long[] ownKeys = this.keys;
        int[] ownValues = this.values;
        int slot = ownKeys.length;

        // Entries print in descending slot order, such as {7=1, 3=2}, not in insertion or key
        // order.
        while (slot-- > 0) {
            if (ownStates[slot] == 1) {
                long key = ownKeys[slot];
                int value = ownValues[slot];
                if (first) {
                    first = false;
                } else {
                    builder.append(", ");
                }

                builder.append(key);
                builder.append("=");
                builder.append(value);
            }
        }

        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeExternal(ObjectOutput output) {
        try {
            output.writeByte(0);
            super.writeExternal(output);
            output.writeInt(this.count);
            int slot = this.states.length;

            while (slot-- > 0) {
                if (this.states[slot] == 1) {
                    output.writeLong(this.keys[slot]);
                    output.writeInt(this.values[slot]);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void readExternal(ObjectInput input) {
        try {
            // Discards the leading byte that writeExternal writes.
            input.readByte();
            super.readExternal(input);
            int count = input.readInt();
            // Sizes the table for the stored count before any key is reinserted.
            this.values = new int[super.allocateStates(count)];

            while (count-- > 0) {
                long key = input.readLong();
                int value = input.readInt();
                int slot;
                // a negative slot marks a key that is already present
                boolean isNew = (slot = this.insertKey(key)) >= 0;
                if (!isNew) {
                    // Turns the negative result back into a slot index, so a repeated key
                    // overwrites the earlier value.
                    slot = -slot - 1;
                    int previous = this.values[slot];
                }

                this.values[slot] = value;
                if (isNew) {
                    // Only new keys reach addEntry, so size counts each distinct key once.
                    this.addEntry(this.added);
                }
            }

        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
