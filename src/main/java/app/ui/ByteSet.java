/*
 * Set of bytes over open-addressed parallel key and state arrays, where only slots with state 1
 * are members. Additions go through insert and then addEntry, and a rebuild reinserts the filled
 * slots into fresh arrays. Equality, hashing, text and the external form all walk the filled
 * slots.
 */
package app.ui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Byte hash set built on parallel keys and states arrays, where a state of 1 marks a filled
 * slot.
 */
public final class ByteSet extends ByteOpenHashSet {
	static final long serialVersionUID = 1L;

	public ByteSet() {
	}

	public ByteSet(int size) {
		super(size);
	}

	/**
	 * A negative result from insert returns false and skips addEntry; otherwise addEntry gets
	 * freshSlot and true is returned.
	 */
	public final boolean addValue(byte item) {
		if (insert(item) < 0) {
			return false;
		}
		addEntry(freshSlot);
		return true;
	}

	/**
	 * Rebuilding uses insert alone, not addValue, so addEntry is not called for the moved entries.
	 */
	@Override
	public final void rebuildTable(int needed) {
		byte[] oldKeys = keys;
		int oldCount = oldKeys.length;
		byte[] oldFlags = states;
		keys = new byte[needed];
		states = new byte[needed];
		for (int i = oldCount; i-- > 0;) {
			if (oldFlags[i] == 1) {
				insert(oldKeys[i]);
			}
		}
	}

	/**
	 * Once the counts are equal, finding each key of this set in the other shows the two hold the
	 * same bytes.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ByteSet))
			return false;
		ByteOpenHashSet other = (ByteSet) obj;
		if (other.count != count) {
			return false;
		}
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				byte key = keys[i];
				if (!other.contains(key)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Summing keys ignores slot order, so sets holding the same bytes hash alike whatever their
	 * table sizes.
	 */
	@Override
	public final int hashCode() {
		int h = 0;
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				h += keys[i];
			}
		}
		return h;
	}

	/**
	 * Slots are walked from the end, and the loop stops at the count-th member so no trailing
	 * comma is written; an empty set gives "{}".
	 */
	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder(count * 2 + 2);
		b.append("{");
		int j = 1;
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				b.append(keys[i]);
				if (j++ >= count) {
					break;
				}
				b.append(",");
			}
		}
		b.append("}");
		return b.toString();
	}

	public final void writeExternal(ObjectOutput out) throws IOException {
		// The field order written here must match what readExternal and the superclass reader
		// expect; the load factor is written twice.
		int version = 1;
		out.writeByte(version);
		int polymorph_type = 0;
		out.writeByte(polymorph_type);
		out.writeFloat(loadFactor);
		out.writeFloat(shrinkFactor);
		out.writeInt(count);
		out.writeFloat(loadFactor);
		out.writeByte(noEntryValue);
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				byte key = keys[i];
				out.writeByte(key);
			}
		}
	}

	@Override
	public final void readExternal(ObjectInput in) {
	  // The table's external form declares no exceptions, so stream errors go out unchecked.
	  try {
		int version = in.readByte();
		super.readExternal(in);
		int c = in.readInt();
		if (version >= 1) {
			loadFactor = in.readFloat();
			// A non-zero no-entry value is copied into every key slot, so empty slots hold that
			// value rather than 0.
			byte nil_empty = noEntryValue = in.readByte();
			if (nil_empty != 0) {
				Arrays.fill(keys, nil_empty);
			}
		}
		ensureCapacity(c);
		for (; c-- > 0;) {
			int val = in.readByte();
			addValue((byte) val);
		}
	  } catch (IOException e) {
		throw new java.io.UncheckedIOException(e);
	  }
	}

	/**
	 * Adds elements from last to first, each going through addValue's insert and addEntry steps.
	 */
	public final void addAll(byte[] data) {
		int i = data.length;
		while (i-- > 0) {
			addValue(data[i]);
		}
	}
}
