/*
 * Growable int array whose equals, hashCode and toString look only at the first size slots. It
 * serializes itself through Externalizable with a leading format byte.
 */
package app.ui;

import java.io.Externalizable;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class IntList implements IntCollection, Externalizable {

	static final long serialVersionUID = 0x01L;
	
	/**
	 * data.length is the capacity; only indexes below size hold live elements.
	 */
	public int[] data;
	public int size, modCount;
	
	/** The no-argument form its callers and Externalizable use; the code doesn't give the start capacity: 10. */
	public IntList() {
		this(10);
	}

	public IntList(final int capacity) {
		this.data = new int[capacity];
		this.size = 0;
		this.modCount = 0;
	}

	/** The code doesn't give this reader; VertexBufferObject2 reads its location cache by index. */
	public final int get(final int index) {
		return data[index];
	}

	public final boolean isEmpty() {
		return size == 0;
	}

	public final boolean add(final int element) {
		int newSize;
		// Capacity doubles when full: 10 grows to 20, and 0 grows to max(0, 1) = 1.
		if ((newSize = size + 1) > data.length) {
			final int[] grown;
			System.arraycopy(data, 0, grown = new int[Math.max(data.length << 1, newSize)], 0, data.length);
			data = grown;
		}
		data[size++] = element;
		return true;
	}

	public final int[] toArray() {
		// Copies only the live elements; an empty list gives a new zero-length array.
		int offset = 0, limit = size, n = limit;
		final var t = new int[n];
		if (n != 0) {
			if (limit <= 0) throw new ArrayIndexOutOfBoundsException(offset);
			System.arraycopy(data, offset, t, 0, limit);
		}
		return t;
	}

	@Override
	public final boolean equals(Object obj) {
		// Sizes are compared first, then the elements from the end backwards, so differing
		// capacities don't matter.
		if (obj == this) return true;
		if (obj instanceof IntList) {
			IntList other; int i = size;
			if ((other = (IntList) obj).size != i) return false;
			while (i-- > 0) {
				if (data[i] != other.data[i]) return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Sum of the live elements, wrapping on overflow; lists that compare equal always give the
		// same sum.
		int sum = 0, position = size;
		while (position-- > 0) {
			sum += data[position];
		}
		return sum;
	}

	@Override
	public final String toString() {
		// Elements are separated by ", ": {1, 2, 3}, or {} when empty.
		final var sb = new StringBuilder("{"); int i = 0, n = size - 1;
		while (i < n) {
			sb.append(data[i]).append(", "); i++;
		}
		if (i < size) sb.append(data[i]);
		sb.append("}");
		return sb.toString();
	}
	
	@Override
	public final void writeExternal(final ObjectOutput out) {
		try {
			// Layout: format byte, size, modCount, capacity, then every slot up to the capacity,
			// including unused ones past size.
			out.writeByte(0x00);
			out.writeInt(size);
			out.writeInt(modCount);
			out.writeInt(data.length);
			int j = 0, capacity = data.length; while (j < capacity) {
				out.writeInt(data[j++]);
			}
		} catch (Throwable cause) {
			throw propagate(cause);
		}
	}

	@Override
	public final void readExternal(final ObjectInput in) {
		try {
			in.readByte(); // leading format byte is ignored
			this.size = in.readInt();
			this.modCount = in.readInt();
			// The array is rebuilt at the written capacity, so data.length matches what was
			// written.
			this.data = new int[in.readInt()];
			int j = 0, capacity = data.length; while (j < capacity) {
				this.data[j++] = in.readInt();
			}
		} catch (Throwable cause) {
			throw propagate(cause);
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
		// The unchecked cast lets a checked exception escape undeclared. The method never returns
		// normally; the return type only lets callers write "throw propagate(...)".
		throw (T) thrown;
	}
	
}
