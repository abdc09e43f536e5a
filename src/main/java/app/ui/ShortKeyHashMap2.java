package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressing hash table with short keys, held in {@link #keys} parallel to the states.
 */
public abstract class ShortKeyHashMap2 extends ByteHashTable {

	static final long serialVersionUID = 1L;

	/** Value written into a slot when it is removed. */
	public short noEntryValue = 0x0;
	/** Stored and restored with the external form. */
	public int   count        = 0;
	/**
	 * the keys per slot, parallel to the states array.
	 */
	public transient short[] keys;
	/**
	 * Set by insertKey when the key was stored in a slot that was free before.
	 */
	public boolean freshSlot;

	////////////////////////////

	public ShortKeyHashMap2(int initialCapacity) {
		super(initialCapacity);
	}

	public ShortKeyHashMap2() {
	}

	///////////////////////////

	/** {@inheritDoc} */
	@Override
	public int allocateStates(int expectedSize) {
		int modulus = super.allocateStates(expectedSize);
		this.keys = new short[modulus];
		return modulus;
	}

	/** {@inheritDoc} */
	@Override
	public void removeAt(int index) {
		this.keys[index] = this.noEntryValue;
		super.removeAt(index);
	}

	public final int indexOfKey(final short key) {
		final byte[] states = this.states;
		final short[] keys = this.keys;

		int index;
		final int length = states.length;
		// For a negative key, the sign-extended int has its top bit cleared, keeping the modulus
		// non-negative. For example, -1 becomes 0x7fffffff.
		final int hash = key & 0x7fffffff;
		final byte s;
		// State 0 is free, 1 is in use and 2 is removed. A free slot ends every probe chain.
		if ((s = states[index = hash % length]) == 0) {
			return -1;
		}
		else {
			if (s == 1 && keys[index] == key) {
				return index;
			}
			final int valuesLength = keys.length;
			final int probe = HashMath.probeStep(valuesLength, 2, hash, 1);
			final int firstIdx = index;
			do {
				// Probing steps backwards by a fixed stride per key, wrapping at the start of the
				// array.
				index -= probe;
				if (index < 0) {
					index += valuesLength;
				}
				final byte state;
				if ((state = this.states[index]) == 0) {
					break;
				}
				// removed slots keep their key but are not returned
				if (key == this.keys[index] && state != 2) {
					return index;
				}
			} while (index != firstIdx);
			return -1;
		}
	}

	/**
	 * Returns the slot used for a new key, or -index-1 when the key already exists (slot 3 gives
	 * -4). count is not changed here.
	 */
	public final int insertKey(final short key) {
		byte[] states;

		int index;
		final int hash = key & 0x7fffffff;
		byte state = (states = this.states)[index = hash % states.length];
		this.freshSlot = false;
		if (state == 0) { // free slot, store the key here
			this.freshSlot = true;
			this.keys[index] = key;
			states[index] = 1;
			return index;
		}
		else {
			if (state == 1 && this.keys[index] == key) {
				return -index - 1;
			}
			final int length = this.keys.length;
			final int probe = HashMath.probeStep(length, 2, hash, 1);

			final int firstIdx = index;
			int firstMIdx = -1;
			while (true) {
				// A removed slot is reused only after the chain has reached a free slot without
				// finding the key.
				if (state == 2 && firstMIdx == -1) {
					firstMIdx = index;
				}
				int next = index - probe;
				if (next < 0) {
					next += length;
				}
				final byte nextState;
				if ((nextState = (states = this.states)[next]) == 0) {
					// prefer the first removed slot seen on the way
					if (firstMIdx != -1) {
						this.keys[firstMIdx] = key;
						states[firstMIdx] = 1;
					}
					else {
						// freshSlot stays false when a removed slot is reused, so the caller can
						// tell whether a free slot was consumed.
						this.freshSlot = true;
						this.keys[next] = key;
						states[next] = 1;
						firstMIdx = next;
					}
					return firstMIdx;
				}
				if (nextState == 1 && this.keys[next] == key) {
					return -next - 1;
				}
				if (next == firstIdx) {
					break;
				}
				index = next;
				state = nextState;
			}
			// A full cycle was made without meeting a free slot.
			if (firstMIdx == -1) {
				throw new IllegalStateException("No free or removed slots available. Key set full?!!");
			}
			this.keys[firstMIdx] = key;
			states[firstMIdx] = 1;
			return firstMIdx;
		}
	}

	//////////////// ser/deser
	public void writeExternal(ObjectOutput out) {
		// VERSION
		try {
			out.writeByte(0);
			out.writeByte(0);

			out.writeFloat(this.loadFactor);
			out.writeFloat(this.shrinkFactor);

			out.writeShort(this.noEntryValue);
			out.writeInt(this.count);
		} catch (Throwable cause) {
			throw rethrow(cause);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void readExternal(ObjectInput in) {
		// VERSION
		try {
			in.readByte();

			// SUPER
			super.readExternal(in);

			this.noEntryValue = in.readShort();

			this.count = in.readInt();
		} catch (Throwable cause) {
			throw rethrow(cause);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the original throwable propagates unwrapped even when it is a
		// checked exception.
		throw (T) thrown;
	}

}
