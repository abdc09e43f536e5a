/*
 * Open-addressing map from objects to ints, built on Sentinels' keys array with its EMPTY and
 * REMOVED markers. A parallel values array uses the same slot indices. Absent keys read as
 * noEntryValue. findIndex returns a free slot as a non-negative number, or minus the existing
 * key's slot minus one. rehash, readExternal and increment all rely on this sign.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.UncheckedIOException;
import java.util.Arrays;

public final class ObjectIntMap extends Sentinels implements ObjectIntLookup {
    static final long serialVersionUID = 1L;
    /**
     * Transient because readExternal rebuilds it from the written pairs; its length must match
     * keys.
     */
    public transient int[] values;
    /**
     * Returned by get for absent keys and written into vacated slots by rehash and removeAt.
     */
    public int noEntryValue = HashMath.NO_ENTRY_INT;

    @Override
    public final int capacityFor(final int size) {
        final int n = super.capacityFor(size);
        // Sized to the same n as the superclass table so that slot indices line up.
        values = new int[n];
        return n;
    }

    @Override
    public final void rehash(final int newCapacity) {
        // The old length and arrays are captured before keys is replaced. This way findIndex
        // inside the loop searches only the new, empty table.
        final int capacity = keys.length;
        final Object[] previousKeys = keys;
        final int[] previousValues = values;
        Arrays.fill(keys = new Object[newCapacity], EMPTY);
        Arrays.fill(values = new int[newCapacity], noEntryValue);
        for (int i = capacity; i-- > 0; ) {
            final Object previousKey = previousKeys[i];
            // Tombstones and empty slots are skipped, so rehashing also clears out REMOVED
            // markers.
            if (previousKey == EMPTY || previousKey == REMOVED) {
                continue;
            }
            final int j = findIndex(previousKey);
            if (j >= 0) {
                keys[j] = previousKey;
                values[j] = previousValues[i];
            } else {
                // A negative index here means the key is already in the new table, which is
                // reported as a duplicate.
                throw duplicateKey("", keys[-j - 1], previousKey);
            }
        }
    }

    public final int get(final Object key) {
        final int search = find(key);
        // A negative find result means the key is absent.
        return (search < 0) ? noEntryValue : values[search];
    }

    @Override
    public final void removeAt(final int index) {
        // The value is reset before the superclass frees the slot.
        values[index] = noEntryValue;
        super.removeAt(index);
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ObjectIntLookup)) {
            return false;
        }
        final ObjectIntLookup t = (ObjectIntLookup) o;
        // Maps with different entry counts never compare equal.
        if (((ByteTableBase) t).count != count) {
            return false;
        }
        try {
            // Walks this map's live slots with a cursor. A cast failure on the other map, which
            // happens for any ObjectIntLookup that is not an ObjectIntMap, is caught below and
            // returns false.
            for (final SlotIterator2 it = new SlotIterator2(this); it.hasNext(); ) {
                it.advanceCursor();
                final Object key = keys[it.cursor];
                final int v = values[it.cursor];
                if (v == noEntryValue) {
                    // A value equal to noEntryValue is ambiguous, so the other map must also
                    // contain the key rather than merely return its no-entry value for it.
                    if (((ObjectIntMap) t).get(key) != ((ObjectIntMap) t).noEntryValue
                            || !((ObjectIntMap) t).containsKey(key)) {
                        return false;
                    }
                } else if (v != ((ObjectIntMap) t).get(key)) {
                    return false;
                }
            }
            return true;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        final Object[] keys = this.keys;
        final int[] values = this.values;
        for (int i = values.length; i-- > 0; ) {
            final Object key = keys[i];
            if (key != EMPTY && key != REMOVED) {
                // Sums value XOR key hash, with a null key hashing as 0. The sum does not depend
                // on slot order; for example, key hash 6 with value 3 adds 5.
                result += (values[i] ^ ((key == null) ? 0 : key.hashCode()));
            }
        }
        return result;
    }

    @Override
    public final void writeExternal(final ObjectOutput out) {
      // The table's external form declares no exceptions, so stream errors go out unchecked.
      try {
        // Layout: the byte 0, the superclass data, noEntryValue, count, and then one key and int
        // value per live slot from the highest slot down.
        out.writeByte(0);
        super.writeExternal(out);
        out.writeInt(noEntryValue);
        // The entry count drives readExternal's read loop.
        out.writeInt(count);
        for (int i = keys.length; i-- > 0; ) {
            final Object key = keys[i];
            if (key == REMOVED || key == EMPTY) {
                continue;
            }
            out.writeObject(key);
            out.writeInt(values[i]);
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }

    @Override
    public final void readExternal(final ObjectInput in) {
      try {
        // The leading byte is read and ignored.
        in.readByte();
        super.readExternal(in);
        noEntryValue = in.readInt();
        final int size = in.readInt();
        // Uses the superclass sizing directly, then assigns values itself.
        values = new int[super.capacityFor(size)];
        for (int i = size; i-- > 0; ) {
            final Object key = in.readObject();
            final int value = in.readInt();
            final int index = findIndex(key);
            boolean added = false;
            int j;
            // An existing key has its value overwritten and is not counted again; a new slot is
            // registered through onInsert.
            if (index < 0) {
                j = -index - 1;
                @SuppressWarnings("unused")
                final int prevValue = values[j];
                added = false;
            } else {
                j = index;
                added = true;
            }
            values[j] = value;
            if (added) {
                onInsert(freshSlot);
            }
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      } catch (ClassNotFoundException e) {
        // A key whose class cannot be loaded surfaces as IllegalStateException.
        throw new IllegalStateException(e);
      }
    }

    @Override
    public final String toString() {
        final StringBuilder s = new StringBuilder().append('{');
        boolean first = true;
        final Object[] keys = this.keys;
        final int[] values = this.values;
        // Entries appear from the highest slot down, so {b=2,a=1} reflects slot layout, not
        // insertion order.
        for (int i = keys.length; i-- > 0; ) {
            final Object key = keys[i];
            if (key == EMPTY || key == REMOVED) {
                continue;
            }
            final int value = values[i];
            if (first) {
                first = false;
            } else {
                s.append(',');
            }
            s.append(key).append('=').append(value);
        }
        s.append('}');
        return s.toString();
    }

    public final void increment(final Comparable key) {
        final int index = findIndex(key);
        // An existing key is incremented in place; a new key starts at 1 and is registered through
        // onInsert, so three calls on a fresh key leave 3.
        if (index < 0) {
            final int[] values = this.values;
            final int n = -index - 1;
            values[n] += 1;
        } else {
            values[index] = 1;
            onInsert(freshSlot);
        }
    }
}
