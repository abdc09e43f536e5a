/*
 * Open-addressed map from short keys to int values, built on ShortHashBase's key and state arrays
 * plus a values array indexed by the same slots. A slot counts as occupied only when its state is
 * 1, and every loop here skips all other states. allocate and rehash keep values the same length
 * as keys, and record inserts a key or overwrites its value. The Externalizable methods write and
 * read a version byte, then the base data, then a count, then key and value pairs.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class ShortIntMap extends ShortHashBase {
    static final long serialVersionUID = 1L;
    /**
     * Skipped by default serialization; writeExternal and readExternal carry the values by hand.
     */
    public transient int[] values;

    public ShortIntMap() {
    }

    public ShortIntMap(int n) {
        super(n);
    }

    @Override
    public final int allocate(int n) {
        // The base sizes the key and state arrays, and values gets the same capacity so every slot
        // index is valid in all of them.
        int capacity = super.allocate(n);
        this.values = new int[capacity];
        return capacity;
    }
    
    @Override
    public final void rehash(int n) {
        // Only slots with state 1 are reinserted, so removed slots vanish and each value moves
        // with its key to the slot insertKey picks in the new arrays.
        short[] oldKeys = this.keys;
        int i = oldKeys.length;
        int[] oldValues = this.values;
        byte[] oldStates = this.states;
        this.keys = new short[n];
        this.values = new int[n];
        this.states = new byte[n];

        while (i-- > 0) {
            if (oldStates[i] == 1) {
                int index = this.insertKey(oldKeys[i]);
                this.values[index] = oldValues[i];
            }
        }

    }

    public final int getValue(short s) {
        int i;
        // A missing key returns noEntryValue, which looks the same as a stored noEntryValue;
        // indexOf tells them apart.
        return (i = this.indexOf(s)) < 0 ? this.noEntryValue : this.values[i];
    }
    
    @Override
    public final void removeAt(int n) {
        this.values[n] = this.noEntryValue;
        super.removeAt(n);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ShortIntMap)) return false;
        ShortIntMap other;
        // Equal sizes, plus every own key being present in the other map, mean the key sets match,
        // so after that only values need checking.
        if((other = (ShortIntMap)obj).size() != this.size()) {
            return false;
        } else {
            int[] ownValues = this.values;
            byte[] ownStates = this.states;
            int ownNoEntry = this.noEntryValue;
            int otherNoEntry = other.noEntryValue;

            for(int i = ownValues.length; i-- > 0;) {
                if (ownStates[i] == 1) {
                    // A key the other map lacks makes the maps unequal.
                    if (other.indexOf(this.keys[i]) < 0) return false;
                    int otherValue = other.getValue(this.keys[i]);
                    // Differing values match only when both sides hold their own noEntryValue.
                    if (ownValues[i] != otherValue && (ownValues[i] != ownNoEntry || otherValue != otherNoEntry)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Sums key XOR value over occupied slots, so the result does not depend on slot order; key
        // 3 with value 5 adds 6.
        int hash = 0;
        byte[] ownStates = this.states;
        int[] ownValues = this.values;

        for(int i = ownValues.length; i-- > 0;) {
            if (ownStates[i] == 1) {
                hash += this.keys[i] ^ ownValues[i];
            }
        }

        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        boolean first = true;
        byte[] ownStates = this.states;
        short[] ownKeys = this.keys;
        int[] ownValues = this.values;

        // Walks slots from the highest index down, so the text follows table layout, not insertion
        // order, for example "{3=5, 1=2}".
        for(int i = ownKeys.length; i-- > 0;) {
            if (ownStates[i] == 1) {
                short key = ownKeys[i];
                int value = ownValues[i];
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
    public final void writeExternal(ObjectOutput out) {
        try {
            // Version byte 0 comes first, then the base data, then the count that readExternal
            // uses to size the table before the pairs.
            out.writeByte(0);
            super.writeExternal(out);
            out.writeInt(this.size());
            int[] ownValues = this.values;
            byte[] ownStates = this.states;

            for(int i = this.states.length; i-- > 0;) {
                if (ownStates[i] == 1) {
                    out.writeShort(this.keys[i]);
                    out.writeInt(ownValues[i]);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    @Override
    public final void readExternal(ObjectInput in) {
        try {
            // The version byte is read and not checked.
            in.readByte();
            super.readExternal(in);
            int count = in.readInt();
            // Sizes the table for count entries before any pair is read.
            this.values = new int[super.allocate(count)];

            short key;
            int value;
            // record runs after each key and value are read, in the loop update.
            for(int i = count; i-- > 0; this.record(value, key)) {
                key = in.readShort();
                value = in.readInt();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    /**
     * Stores value i for key s, adding the key when absent.
     */
    public final void record(int i, short s) {
        boolean isNewKey;
        int index = this.insertKey(s);
        int previous;
        // insertKey returns a negative value for a key already present, encoding its slot as
        // -(index)-1, so -4 means slot 3. Existing keys only get their value overwritten;
        // postInsertHook runs with freshSlot for new keys alone.
        if (index < 0) {
            index = -index - 1;
            previous = this.values[index];
            isNewKey = false;
        } else {
            isNewKey = true;
        }

        this.values[index] = i;
        if (isNewKey) {
            this.postInsertHook(this.freshSlot);
        }

    }

    // Rethrows any exception unchecked, since the serialization overrides declare none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
