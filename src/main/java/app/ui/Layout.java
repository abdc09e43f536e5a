/*
 * Keeps a map from object keys to byte values in an open-addressed table inherited from Sentinels,
 * with byteValues running parallel to the inherited keys array. Slots holding the EMPTY or REMOVED
 * sentinels are skipped by every walk over the table, and a vacated value slot is reset to
 * defaultByte. putByte, rehash and readExternal place keys through findSlot, whose negative result
 * means the key already occupies slot -index - 1. equals, hashCode, toString and the
 * Externalizable methods each walk the slots from the highest index down.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Arrays;

public final class Layout extends Sentinels implements Marker6 {

    static final long serialVersionUID = 1L;
    /**
     * Transient because writeExternal writes each live value next to its key; index i holds the
     * value for keys[i].
     */
    public transient byte[] byteValues;
    /**
     * Value kept in free and removed slots; equals treats a slot holding it as possibly unset.
     */
    public byte defaultByte = HashMath.NO_ENTRY_BYTE;

    @Override
    public final int allocateCapacity(final int capacity) {
        // The base may return a capacity larger than requested, and the value array is sized to
        // that actual capacity so it matches keys.
        final int actualCapacity = super.allocateCapacity(capacity);
        this.byteValues = new byte[actualCapacity];
        return actualCapacity;
    }

    @Override
    public final void rehash(final int capacity) {
        final Object[] oldKeys = this.keys;
        final byte[] oldValues = this.byteValues;
        // keys is replaced before reinsertion so findSlot below searches the new array.
        final Object[] newKeys = this.keys = new Object[capacity];
        Arrays.fill(newKeys, EMPTY);
        final byte[] newValues = this.byteValues = new byte[capacity];
        Arrays.fill(newValues, this.defaultByte);
        int i = oldKeys.length;
        while (i-- > 0) {
            final Object key;
            if ((key = oldKeys[i]) != EMPTY && key != REMOVED) {
                final int index;
                // A negative result means the key is already in the new table; since the old table
                // held each key once, this is reported as a collision with the key found at slot
                // -index - 1.
                if ((index = this.findSlot(key)) >= 0) {
                    this.keys[index] = key;
                    this.byteValues[index] = oldValues[i];
                } else {
                    throw keyCollision("", this.keys[-index - 1], key);
                }
            }
        }
    }

    @Override
    public final void removeAt(final int index) {
        // The value is reset first, so a removed slot reads as defaultByte just like a never-used
        // one.
        this.byteValues[index] = this.defaultByte;
        super.removeAt(index);
    }

    public final Object[] toArray(Object[] copy) {
        // A smaller array is replaced by a new one of the same component type and exactly count
        // long; a larger array is reused and slots past count are left untouched.
        if (copy.length < this.count) {
            copy = (Object[]) Array.newInstance(copy.getClass().getComponentType(), this.count);
        }
        int j = 0;
        int i = this.keys.length;
        while (i-- > 0) {
            final Object key;
            if ((key = this.keys[i]) != EMPTY && key != REMOVED) {
                copy[j++] = key;
            }
        }
        return copy;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (!(obj instanceof Marker6)) {
            return false;
        } else {
            final Marker6 that;
            if (((ByteTableBase) (that = (Marker6) obj)).count != this.count) {
                return false;
            } else {
                try {
                    final SlotIterator2 qk = new SlotIterator2(this);
                    while (qk.hasNext()) {
                        qk.advanceCursor();
                        final Layout table = this;
                        final int index = qk.cursor;
                        final Object key0 = table.keys[index];
                        final byte value0;
                        // A stored default value alone cannot show the key exists in the other
                        // table, so the other table must both yield its own default for the key
                        // and contain the key.
                        if ((value0 = table.byteValues[index]) == this.defaultByte) {
                            final Layout other = (Layout) that;
                            final int otherIndex = other.indexOf(key0);
                            final byte otherValue = otherIndex < 0 ? other.defaultByte : other.byteValues[otherIndex];
                            if (otherValue != ((Layout) that).defaultByte) {
                                return false;
                            }
                            if (!((Layout) that).containsKey(key0)) {
                                return false;
                            }
                        } else {
                            final Layout other = (Layout) that;
                            final int otherIndex = other.indexOf(key0);
                            final byte otherValue = otherIndex < 0 ? other.defaultByte : other.byteValues[otherIndex];
                            if (value0 != otherValue) {
                                return false;
                            }
                        }
                    }
                    return true;
                } catch (ClassCastException e) {
                    return false;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashcode = 0;
        final Object[] set = this.keys;
        final byte[] values = this.byteValues;
        int i = values.length;
        while (i-- > 0) {
            final Object key;
            if ((key = set[i]) != EMPTY && key != REMOVED) {
                // Summing keeps the result independent of slot order; the byte is sign-extended,
                // so value -1 with key hash 5 adds -1 ^ 5 = -6, and a null key counts as 0.
                hashcode += values[i] ^ (key == null ? 0 : key.hashCode());
            }
        }
        return hashcode;
    }

    @Override
    public final void writeExternal(final ObjectOutput out) {
        try {
            // Stream layout: one zero byte, the base fields, defaultByte, count, then count pairs
            // of key object and byte value; readExternal reads the same order back.
            out.writeByte(0);
            super.writeExternal(out);
            out.writeByte(this.defaultByte);
            out.writeInt(this.count);
            int i = this.keys.length;
            while (i-- > 0) {
                final Object key;
                if ((key = this.keys[i]) != REMOVED && key != EMPTY) {
                    out.writeObject(key);
                    out.writeByte(this.byteValues[i]);
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void readExternal(final ObjectInput in) {
        try {
            // Discards the leading byte written by writeExternal.
            in.readByte();
            super.readExternal(in);
            this.defaultByte = in.readByte();
            final int size;
            // Sized from the stored count before any key is added, so the inserts below fit the
            // allocated capacity.
            this.byteValues = new byte[super.allocateCapacity(size = in.readInt())];
            for (int i = 0; i < size; i++) {
                // The key is read before its value byte, matching the write order.
                final Object key = in.readObject();
                this.putByte(in.readByte(), key);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String toString() {
        // Produces {key=value,key=value} in descending slot order, or {} when no slot is live.
        final StringBuilder buf = new StringBuilder("{");
        boolean first = true;
        final Object[] k = this.keys;
        final byte[] v = this.byteValues;
        int i = k.length;
        while (i-- > 0) {
            final Object key;
            if ((key = k[i]) != EMPTY && key != REMOVED) {
                final byte value = v[i];
                if (first) {
                    first = false;
                } else {
                    buf.append(",");
                }
                buf.append(key);
                buf.append("=");
                buf.append(value);
            }
        }
        buf.append("}");
        return buf.toString();
    }

    public final void putByte(final byte value, final Object key) {
        int index = this.findSlot(key);
        boolean isNewMapping = true;
        // a negative slot means the key is already present at -index - 1
        if (index < 0) {
            index = -index - 1;
            isNewMapping = false;
        }
        // The value is written before addEntry, so a new mapping never exists without its value; a
        // present key only has its value overwritten and the count stays the same.
        this.byteValues[index] = value;
        if (isNewMapping) {
            this.addEntry(freshSlot);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
