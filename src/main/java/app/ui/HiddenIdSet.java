/*
 * Keeps a set of int keys in the open-addressed table inherited from IntHashTableBase, where each
 * slot's state is free (0), occupied (1) or removed (2). Lookups and inserts go through findSlot
 * and insertSlot. rebuildTable re-inserts occupied keys into fresh arrays. Serialization writes a
 * header and then every key, and reading re-adds the keys one by one.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.List;
import lombok.SneakyThrows;

public final class HiddenIdSet extends IntHashTableBase implements IntCollection {
	final static long serialVersionUID = 1L;

	public HiddenIdSet() {
		super();
	}

	public HiddenIdSet(int capacity) {
		super(capacity);
	}

	public HiddenIdSet(List<Integer> original) {
		// The capacity is at least 10, so an empty or short list still starts with room.
		this(Math.max(original.size(), 10));
		addAll(original);
	}

	public final int[] toArray() {
		int[] actual = new int[size];
		int[] keys_ = keys;
		byte[] states_ = states;
		int contentsIndex = 0;
		// Slots are walked from the end, so keys come out in reverse slot order, not in insertion
		// or numeric order.
		for (int i = states_.length; i-- > 0;) {
			if (states_[i] == 1) {
				actual[contentsIndex++] = keys_[i];
			}
		}
		return actual;
	}

	public final boolean contains(int key) {
		return findSlot(key) >= 0;
	}

	public final boolean add(int key) {
		// insertSlot returns a negative value when the key is already present. wasInserted is true
		// only when a never-used slot was taken and false when a removed slot was reused; addEntry
		// receives that flag.
		int slot = insertSlot(key);
		if (slot >= 0) {
			addEntry(wasInserted);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void rebuildTable(int newCapacity) {
		int[] keys_ = keys;
		byte[] states_ = states;
		int index = keys_.length;

		// The old arrays stay in locals so their occupied keys can be probed into the new arrays,
		// with slots recomputed from the new capacity.
		keys = new int[newCapacity];
		states = new byte[newCapacity];
		for (; index-- > 0;) {
			if (states_[index] == 1) {
				insertSlot(keys_[index]);
			}
		}
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof HiddenIdSet)) {
			return false;
		} else {
			HiddenIdSet that = (HiddenIdSet) other;
			// Equal sizes plus every occupied key of this set being found in the other means both
			// sets hold the same keys.
			if (that.size != size) {
				return false;
			}

			for (int i = states.length; i-- > 0;) {
				if (states[i] == 1 && that.findSlot(keys[i]) < 0) {
					return false;
				}
			}

			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Summing the keys ignores slot order, so equal sets hash alike; for example {3, 5} gives
		// 8, and large sums wrap around.
		int hash = 0;
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				hash += keys[i];
			}
		}

		return hash;
	}

	@Override
	public final String toString() {
		StringBuilder buf = new StringBuilder(2 + 2 * size);
		buf.append("{");
		// k counts the keys written so that a comma follows every key but the last: two keys give
		// {a,b}, and an empty set gives {}.
		for (int i = states.length, k = 1; i-- > 0;) {
			if (states[i] == 1) {
				buf.append(keys[i]);
				if (k++ < size) {
					buf.append(",");
				}
			}
		}

		buf.append("}");
		return buf.toString();
	}

	@SneakyThrows
	public final void writeExternal(ObjectOutput out) {
		// The header is version byte 1, a zero byte, loadFactor, shrinkFactor, size, loadFactor
		// again and size again, followed by each occupied key.
		out.writeByte(1);
		out.writeByte(0);
		out.writeFloat(loadFactor);
		out.writeFloat(shrinkFactor);
		out.writeInt(size);
		out.writeFloat(loadFactor);
		out.writeInt(size);
		for (int i = states.length; i-- > 0;) {
			if (states[i] == 1) {
				out.writeInt(keys[i]);
			}
		}
	}

	@Override
	@SneakyThrows
	public final void readExternal(ObjectInput ois) {
		// Reads a version byte, then IntHashTableBase's part, then the key count; re-adding each
		// key places it in a slot of the newly allocated table.
		int version = ois.readByte();
		super.readExternal(ois);
		int size_ = ois.readInt();
		if (version >= 1) {
			loadFactor = ois.readFloat();
			int emptyValue = (size = ois.readInt());
			if (emptyValue != 0) {
				Arrays.fill(keys, emptyValue);
			}
		}

		allocateStates(size_);
		for (int i = size_; i-- > 0; add(ois.readInt())) {
		}
	}

	public final void addAll(List<Integer> list) {
		for (Integer i : list) {
			add(i.intValue());
		}
	}

	public final void unionWith(HiddenIdSet other) {
		IndexedValueReader iterator = new IndexedValueReader(other);
		while (iterator.hasNext()) {
			add(iterator.readValue());
		}
	}

	public final void addAllInts(int[] other) {
		for (int i = other.length; i-- > 0; add(other[i])) {
		}
	}
}
