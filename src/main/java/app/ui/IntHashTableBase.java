/*
 * Supplies the int key array and the double-hashing probes for tables whose slot states live in
 * ByteHashTable: 0 means free, 1 occupied and 2 removed. findSlot and insertSlot share one probe
 * sequence, so a key stored by one is found by the other. The sequence starts at hash % capacity
 * and then steps backward by a hash-derived stride, wrapping at zero.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import lombok.SneakyThrows;

public abstract class IntHashTableBase extends ByteHashTable {
	static final long serialVersionUID = 1L;
	public transient int[] keys;
	/** The key value that marks a free slot. */
	public int noEntryValue = HashMath.NO_ENTRY_INT;
	public int size;
	public short modCount;
	/**
	 * Set by insertSlot: true only when the key went into a never-used slot.
	 */
	public boolean wasInserted;

	public IntHashTableBase() {
		size = 0;
		modCount = 0;
	}

	public IntHashTableBase(int capacity) {
		super(capacity);
	}

	@Override
	public int allocateStates(int i) {
		// keys is sized from the capacity the base returns, so keys and states keep the same
		// length; the probes use the two lengths interchangeably.
		int capacity = super.allocateStates(i);
		keys = new int[capacity];
		return capacity;
	}

	@Override
	public void removeAt(int slot) {
		keys[slot] = size;
		super.removeAt(slot);
	}

	// Double-hashing lookup; returns the slot holding the key, or -1 if absent.
	public final int findSlot(int key) {
		byte[] states = this.states;
		int[] keys = this.keys;
		int capacity = states.length;
		// Masking the sign bit keeps the modulo non-negative; for example, key -1 becomes
		// 0x7fffffff.
		int hash = key & 0x7fff_ffff;
		int slot = hash % capacity;
		byte status = states[slot];
		byte record = status;
		// A free home slot ends the search at once, because no insert would have probed past it.
		if (record == 0) {
			return -1;
		} else if (status == 1 && keys[slot] == key) {
			return slot;
		} else {
			int step = IndexMath.wrapIndex(keys.length, 2, hash, 1);
			int ptr = slot;
			do {
				ptr -= step;
				if (ptr < 0) {
					ptr += keys.length;
				}

				status = this.states[ptr];
				if (status == 0) {
					break;
				}

				// Removed slots are skipped rather than ending the search, since the key may sit
				// further along the chain.
				if (key == keys[ptr] && status != 2) {
					return ptr;
				}
			} while (ptr != slot);

			return -1;
		}
	}

	// Returns the slot the key was stored in, or -(slot + 1) if the key was already present.
	public final int insertSlot(int key) {
		int hash = key & 0x7fff_ffff;
		byte[] states = this.states;
		int slot = hash % states.length;
		byte status = states[slot];
		wasInserted = false;
		if (status == 0) {
			wasInserted = true;
			keys[slot] = key;
			states[slot] = 1;
			return slot;
		} else if (status == 1 && keys[slot] == key) {
			// A key that is already present is returned as -(slot + 1), so that slot 0 still gives
			// a negative result; slot 4 returns -5.
			return -slot - 1;
		} else {
			int length = keys.length;
			int step = IndexMath.wrapIndex(length, 2, hash, 1);
			int firstRemoved = -1;
			int ptr = slot;
			byte[] states_1;
			while (true) {
				// Probing continues past removed slots to a free one, so that an existing copy of
				// the key further on is found before a removed slot is reused.
				if (status == 2 && firstRemoved == -1) {
					firstRemoved = ptr;
				}

				int next = ptr - step;
				if (next < 0) {
					next += length;
				}

				byte nextStatus = (states_1 = this.states)[next];
				if (nextStatus == 0) {
					// Reusing the first removed slot leaves wasInserted false; only taking a free
					// slot sets it.
					if (firstRemoved != -1) {
						keys[firstRemoved] = key;
						states_1[firstRemoved] = 1;
					} else {
						wasInserted = true;
						keys[next] = key;
						states_1[next] = 1;
						firstRemoved = next;
					}
					return firstRemoved;
				}

				if (nextStatus == 1 && keys[next] == key) {
					return -next - 1;
				}

				if (next == slot) {
					break;
				}

				ptr = next;
				status = nextStatus;
			}

			// A full cycle with no free slot falls back to the first removed slot, and with none
			// of those the table is full.
			if (firstRemoved == -1) {
				throw new IllegalStateException(
					"No free or removed slots available. Key set full?!!");
			}

			keys[firstRemoved] = key;
			states_1[firstRemoved] = 1;
			return firstRemoved;
		}
	}

	@SneakyThrows
	public void writeExternal(ObjectOutput oos) {
		// The header is two zero bytes, loadFactor, shrinkFactor, size and then modCount as a
		// short.
		oos.writeByte(0);
		oos.writeByte(0);
		oos.writeFloat(loadFactor);
		oos.writeFloat(shrinkFactor);
		oos.writeInt(size);
		oos.writeShort(modCount);
	}

	@Override
	@SneakyThrows
	public void readExternal(ObjectInput ois) {
		// The leading byte is read and dropped before the base class reads its part.
		ois.readByte();
		super.readExternal(ois);
		size = ois.readInt();
		modCount = ois.readShort();
	}
}
