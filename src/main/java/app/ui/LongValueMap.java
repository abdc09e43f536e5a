/*
 * Hash map from object keys to primitive long values, stored in an array parallel to the base
 * class's keys. EMPTY and REMOVED mark free and deleted slots. Allocation, rehash and removal keep
 * both arrays the same length and reset freed values to defaultValue. putValue relies on findIndex
 * for slots, and hashCode, toString and writeExternal each skip EMPTY and REMOVED slots.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

public final class LongValueMap extends Sentinels implements LongValueSource {

	static final long serialVersionUID = 1L;

	/**
	 * values[i] belongs to keys[i]. The field is transient because writeExternal writes the pairs
	 * itself.
	 */
	public transient long[] values;

	/**
	 * Returned for absent keys in equals and written into freed or fresh slots.
	 */
	public long defaultValue = HashMath.NO_ENTRY_LONG;

	@Override
	public int allocateTable(final int newCap) {
		// The value array is sized to the capacity the base class returns, which need not equal
		// newCap.
		final int apparent = super.allocateTable(newCap);
		this.values = new long[apparent];
		return apparent;
	}

	@Override
	public void rehash(final int desired) {
    final Object[] oldKeys = this.keys;
    int n = oldKeys.length;
    long[] oldVals = this.values;
    this.keys = new Object[desired];
    // New slots start as EMPTY and defaultValue so that findIndex sees the table as having no
    // entries.
    Arrays.fill(this.keys, EMPTY);
    this.values = new long[desired];
    Arrays.fill(this.values, this.defaultValue);
    // Walks the old slots from the end, skips EMPTY and REMOVED, and puts each live key and its
    // value at the slot findIndex gives in the new table.
    while(n-- > 0) {
      Object key;
      if ((key = oldKeys[n]) == EMPTY || key == REMOVED) {
        continue;
      }
      
      int idx;
      if ((idx = this.findIndex(key)) >= 0) {
        this.keys[idx] = key;
        this.values[idx] = oldVals[n];
        continue;
      }
      
      // A negative index means the key is already present at -idx-1. Rehash reports this through
      // duplicateKey with both keys.
      throw duplicateKey("", this.keys[-idx-1], key);
    }
	}

	@Override
	public void removeAt(final int offset) {
		// The value is reset before the base class marks the slot removed.
		this.values[offset] = this.defaultValue;
		super.removeAt(offset);
	}

	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof LongValueSource)) return false;

		final LongValueSource o = (LongValueSource) object;
		// Maps with different entry counts are unequal.
		if (((ByteTableBase) o).count != this.count) return false;
		try {
			final ContextWrapper wrap = new ContextWrapper(this);
			while (wrap.hasNext()) {
				wrap.advanceCursor();
				final Object key = wrap.map.keys[wrap.cursor];
				final long value = wrap.map.values[wrap.cursor];
				// A negative index means the key is missing, and then the other map's default is
				// used for comparison.
				final int otherIndex = ((LongValueMap) o).find(key);
				final long otherValue = otherIndex < 0 ? ((LongValueMap) o).defaultValue : ((LongValueMap) o).values[otherIndex];
				// A value equal to this map's default matches only if the other map holds the key
				// with its own default. Without that check, a missing key would pass as a stored
				// default.
				if (value == this.defaultValue) {
					if (otherValue != ((LongValueMap) o).defaultValue) return false;
					if (!((LongValueMap) o).containsKey(key)) return false;
				} else if (otherValue != value) return false;
			}
			return true;
		} catch (final ClassCastException any) {
			// When o is not a LongValueMap, the maps are reported as unequal.
			return false;
		}
	}

	@Override
	public int hashCode() {
    int h = 0;
    int n = this.keys.length;
    while (n-- > 0) {
      Object key;
      if ((key = this.keys[n]) == EMPTY || key == REMOVED) {
        continue;
      }

      // Each live entry adds the XOR of the long's two 32-bit halves, XORed with the key's hash.
      // For example, the value 0x100000002 contributes 1 ^ 2 = 3. Summing makes the result
      // independent of slot order.
      h += ((int)this.values[n] ^ (int)(this.values[n]>>>32)) ^ (key == null ? 0 : key.hashCode());
    }

    return h;
	}

	@Override
	public void writeExternal(final ObjectOutput oos) {
		try {
			// Leading zero byte, which readExternal reads and discards.
			oos.writeByte((byte) 0);
			super.writeExternal(oos);
			oos.writeLong(this.defaultValue);
			// The entry count, which readExternal reads to know how many pairs follow.
			oos.writeInt(this.count);
			// Pairs are written from the highest slot down, and REMOVED and EMPTY slots are
			// skipped.
			for (int index = this.keys.length; index-- > 0;) {
				if (this.keys[index] != REMOVED && this.keys[index] != EMPTY) {
					oos.writeObject(this.keys[index]);
					oos.writeLong(this.values[index]);
				}
			}
		} catch (final Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void readExternal(final ObjectInput ois) {
		try {
			ois.readByte();
			super.readExternal(ois);
			this.defaultValue = ois.readLong();
			final int size = ois.readInt();
			// The table is sized for the stored count before the pairs are reinserted through
			// putValue.
			this.values = new long[super.allocateTable(size)];
			for (int index = size; index-- > 0;) {
				this.putValue(ois.readObject(), ois.readLong());
			}
		} catch (final Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public String toString() {
		final StringBuilder buf = new StringBuilder("{");
		boolean first = true;
		final Object[] keys = this.keys;
		final long[] values = this.values;
		for (int index = keys.length; index-- > 0;) {
			final Object key = keys[index];
			final long value = values[index];
			if (key == EMPTY || key == REMOVED) continue;
			if (first) {
				first = false;
			} else {
				buf.append(",");
			}
			buf.append(key).append("=").append(value);
		}
		buf.append("}");
		return buf.toString();
	}

	/**
	 * findIndex returns a free slot as a non-negative index and an existing key as -(slot+1). Only
	 * the first case counts as a new mapping.
	 */
	public void putValue(final Object key, final long val) {
		int index = this.findIndex(key);
		boolean isNewMapping = true;
		if (index < 0) {
			index = -index - 1;
			isNewMapping = false;
		}
		this.values[index] = val;
		if (isNewMapping) {
			// A new mapping notifies the base class through onInsert with its freshSlot field.
			// Overwriting an existing key only replaces the value.
			this.onInsert(this.freshSlot);
		}
	}

	// Throws any throwable unchecked, so checked I/O exceptions pass through undeclared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
