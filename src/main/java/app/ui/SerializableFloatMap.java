/*
 * Open-addressing map from int keys to float values. It keeps a values array in step with the
 * inherited hashValues and states arrays, where state 1 marks a used slot. The inherited threshold
 * is written into removed slots and used by equals for keys that are missing. equals, hashCode,
 * toString and the stream methods walk the slots from the top index down.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An open hash map based on {@link IntKeyHashMap} with int keys and float
 * values.
 */
public final class SerializableFloatMap extends IntKeyHashMap {
    static final long serialVersionUID = 1L;
    public transient float[] values;


    public SerializableFloatMap() {
    }

    public SerializableFloatMap(final int n) {
        super(n);
    }

    @Override
    public final int allocateStates(final int n) {
        final float[] values;
        // The base sizes the states array and returns its length; values gets the same length so
        // slot indexes line up.
        final int n2 = (values = (this.values = new float[super.allocateStates(n)])).length;
        return n2;
    }

    @Override
    public final void rebuildTable(final int n) {
        final int[] hashValues = this.hashValues;
        final float[] values = this.values;
        final byte[] states = this.states;
        this.hashValues = new int[n];
        this.values = new float[n];
        this.states = new byte[n];
        int i = hashValues.length;
        // Each used old slot is inserted again into the new arrays of size n, and its value moves
        // to the slot insertKey returns.
        while (i-- > 0) {
            if (states[i] == 1) {
                this.values[this.insertKey(hashValues[i])] = values[i];
            }
        }
    }

    @Override
    public final void removeAt(final int n) {
        // A removed slot gets threshold as its value before the base frees it.
        this.values[n] = threshold;
        super.removeAt(n);
    }

    @Override
    public boolean equals(final Object o) {
        if ((o instanceof SerializableFloatMap)) {
            final SerializableFloatMap serializableFloatMap;
            if ((serializableFloatMap = (SerializableFloatMap) o).size() != size()) {
                return false;
            }
            final float[] values;
            final float[] values2 = values = this.values;
            final byte[] states = this.states;
            final float threshold = this.threshold;
            final float threshold2 = serializableFloatMap.threshold;
            int i = values2.length;
            while (i-- > 0) {
                if (states[i] == 1) {
                    final int index;
                    final float n;
                    // A key absent from the other map counts as holding that map's threshold.
                    if ((index = serializableFloatMap.findSlot(this.hashValues[i])) < 0) {
                        n = serializableFloatMap.threshold;
                    } else {
                        n = serializableFloatMap.values[index];
                    }
                    final float n2;
                    // Two values match when they are equal or when either side holds its own map's
                    // threshold; only this map's keys are checked.
                    if ((n2 = values[i]) != n && n2 != threshold && n != threshold2) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int n = 0;
        final byte[] states = this.states;
        int i = this.values.length;
        while (i-- > 0) {
            if (states[i] == 1) {
                final int key = this.hashValues[i];
                final float value = this.values[i];
                if (SerializableFloatMap.class.desiredAssertionStatus() && Float.isNaN(value)) {
                    throw new AssertionError("Values of NaN are not supported.");
                }
                // The terms are summed, so the hash does not depend on slot order; NaN is rejected
                // only when assertions are on for this class.
                n += key ^ Float.floatToIntBits(value * 6.6360896E08F);
            }
        }
        return n;
    }

    @Override
    public String toString() {
        final StringBuilder sb;
        (sb = new StringBuilder()).append("{");
        boolean b = true;
        final byte[] states = this.states;
        final int[] hashValues;
        final int[] array = hashValues = this.hashValues;
        final float[] values = this.values;
        int i = array.length;
        // Walking down from the top slot prints the entries in reverse table order, e.g. {7=1.5,
        // 3=0.25}.
        while (i-- > 0) {
            if (states[i] == 1) {
                final int n = hashValues[i];
                final float n2 = values[i];
                if (!b) {
                    sb.append(", ");
                } else {
                    b = false;
                }
                sb.append(n).append("=").append(n2);
            }
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeExternal(final ObjectOutput objectOutput) {
        try {
            // The stream holds a leading 0 byte, then the base data, then the entry count, then a
            // key and float pair for each used slot; readExternal reads it back in the same order.
            objectOutput.writeByte(0);
            super.writeExternal(objectOutput);
            objectOutput.writeInt(this.count);
            int i = this.states.length;
            while (i-- > 0) {
                if (this.states[i] == 1) {
                    objectOutput.writeInt(this.hashValues[i]);
                    objectOutput.writeFloat(this.values[i]);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void readExternal(final ObjectInput objectInput) {
        try {
            objectInput.readByte();
            super.readExternal(objectInput);
            int int1 = objectInput.readInt();
            this.values = new float[super.allocateStates(int1)];
            while (int1-- > 0) {
                this.putValue(objectInput.readInt(), objectInput.readFloat());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void putValue(int key, final float n) {
        boolean inserted = true;
        // A negative result means the key already sits at slot -result - 1. Its value is
        // overwritten and addEntry is skipped; addEntry runs only for new keys.
        if ((key = this.insertKey(key)) < 0) {
            key = -key - 1;
            final float n2 = this.values[key];
            inserted = false;
        }
        this.values[key] = n;
        if (inserted) {
            this.addEntry(this.insertedNew);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions such as IOException escape undeclared. The
        // return type only lets callers write throw rethrow(...), since the method never returns.
        throw (T) thrown;
    }
}
