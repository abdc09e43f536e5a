package app.ui;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Byte hash set built on parallel values and present arrays, where a flag of 1 marks a filled
 * slot.
 */
public final class ByteSet extends ByteSetBase {
	static final long serialVersionUID = 1L;

	public ByteSet() {
	}

	public ByteSet(int size) {
		super(size);
	}

	public final boolean addValue(byte item) {
		// A negative insert result means the item was already present, so the size is left
		// unchanged.
		if (insert(item) < 0) {
			return false;
		}
		markPresent(insertState);
		return true;
	}

	@Override
	public final void resize(int needed) {
		byte[] oldKeys = values;
		int oldCount = oldKeys.length;
		byte[] oldFlags = present;
		values = new byte[needed];
		present = new byte[needed];
		// Only the flagged slots are reinserted into the fresh arrays; the old flags themselves
		// are thrown away.
		for (int i = oldCount; i-- > 0;) {
			if (oldFlags[i] == 1) {
				insert(oldKeys[i]);
			}
		}
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ByteSet))
			return false;
		ByteSetBase other = (ByteSet) obj;
		if (other.size != size) {
			return false;
		}
		for (int i = present.length; i-- > 0;) {
			if (present[i] == 1) {
				byte key = values[i];
				if (!other.contains(key)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// The sum of the members, so it does not depend on slot order, and equal sets always give
		// equal hashes.
		int h = 0;
		for (int i = present.length; i-- > 0;) {
			if (present[i] == 1) {
				h += values[i];
			}
		}
		return h;
	}

	@Override
	public final String toString() {
		StringBuilder b = new StringBuilder(size * 2 + 2);
		b.append("{");
		int j = 1;
		for (int i = present.length; i-- > 0;) {
			if (present[i] == 1) {
				b.append(values[i]);
				// Stops once size members are written, so there is no trailing comma.
				if (j++ >= size) {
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
		// expect; scale is written twice.
		int version = 1;
		out.writeByte(version);
		int polymorph_type = 0;
		out.writeByte(polymorph_type);
		out.writeFloat(scale);
		out.writeFloat(offset);
		out.writeInt(size);
		out.writeFloat(scale);
		out.writeByte(fill);
		for (int i = present.length; i-- > 0;) {
			if (present[i] == 1) {
				byte key = values[i];
				out.writeByte(key);
			}
		}
	}

	@Override
	public final void readExternal(ObjectInput in) throws IOException {
		int version = in.readByte();
		super.readExternal(in);
		int c = in.readInt();
		if (version >= 1) {
			scale = in.readFloat();
			// A nonzero fill value is written into the empty key slots before the members are
			// added.
			byte nil_empty = fill = in.readByte();
			if (nil_empty != 0) {
				Arrays.fill(values, nil_empty);
			}
		}
		// The capacity is set before the count loop so adding the members does not resize
		// repeatedly.
		setSize(c);
		for (; c-- > 0;) {
			int val = in.readByte();
			addValue((byte) val);
		}
	}

	public final void addAll(byte[] data) {
		int i = data.length;
		while (i-- > 0) {
			addValue(data[i]);
		}
	}
}
