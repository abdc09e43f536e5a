/*
 * An open-addressed set of long keys built on a byte-state table: the superclass owns the states
 * array, and this class keeps a keys array of the same length beside it. findKey and insertKey
 * hash a key to a home slot, then step backwards by a fixed probe step, wrapping at zero, until
 * they reach a free slot, the key, or the home slot again. Removed slots stay in probe chains and
 * insertion can reuse them.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class SlotTable2 extends ByteHashTable {
	static final long serialVersionUID = 1l;
	public transient long[] keys;
	public long stamp;

	@Override
	public int allocateStates(final int i) {
		// Gives the keys array the capacity the superclass chose, keeping keys.length equal to
		// states.length, which the probing mixes freely.
		final int allocateStates = super.allocateStates(i);
		this.keys = new long[allocateStates];
		return allocateStates;
	}

	@Override
	public void removeAt(final int i) {
		// Overwrites the departing key with stamp before the superclass's removeAt runs.
		this.keys[i] = this.stamp;
		super.removeAt(i);
	}

	public int revision = 0;
	/**
	 * Reset on every insertKey call. It becomes true only when the key takes a never-used slot,
	 * and stays false for a key already present or a reused removed slot.
	 */
	public boolean added;

	// Open addressing with double hashing; slot states: 0 = free, 1 = full, 2 = removed.
	public final int findKey(final long key) {
		// Folds the high 32 bits into the low ones and clears the sign bit so the modulo is never
		// negative. For example, key 0x100000005 gives 5 ^ 1 = 4, which is slot 4 of an 11-slot
		// table.
		final int hash = (int)(key ^ key >>> 32) & Integer.MAX_VALUE;
		int index;
		if (this.states[index = hash % this.states.length] == 0) {
			return -1;
		}
		if (this.states[index] == 1 && this.keys[index] == key) {
			return index;
		}
		int probe = index;
		final int step = HashMath.probeStep(this.keys.length, 2, hash, 1);
		while (true) {
			probe -= step;
			if (probe < 0) {
				probe += this.keys.length;
			}
			final byte state;
			if ((state = this.states[probe]) == 0) {
				break;
			}
			// A removed slot does not end the search, because keys inserted after the removal may
			// lie further along the chain.
			if (key == this.keys[probe] && state != 2) {
				return probe;
			}
			// Getting back to the home slot means the whole cycle was visited without finding a
			// free slot.
			if (probe == index) {
				return -1;
			}
		}
		return -1;
	}

	// Returns the slot the key was stored in, or -slot - 1 if the key is already present.
	public final int insertKey(final long key) {
		final int hash = (int)(key ^ key >>> 32) & Integer.MAX_VALUE;
		int index = hash;
		byte state;
		this.added = false;
		if ((state = this.states[index %= this.states.length]) == 0) {
			this.added = true;
			this.keys[index] = key;
			this.states[index] = 1;
			return index;
		}
		if (state == 1 && this.keys[index] == key) {
			return -index - 1;
		}
		int probe = index;
		final int step = HashMath.probeStep(this.keys.length, 2, hash, 1);
		// removedSlot remembers the first removed slot seen; it is used only once a free slot or a
		// full cycle shows the key is absent.
		for (int removedSlot = -1; ; ) {
			state = this.states[probe];
			if (state == 2 && removedSlot == -1) {
				removedSlot = probe;
			}
			if ((probe -= step) < 0) {
				probe += this.keys.length;
			}
			final byte nextState;
			if ((nextState = this.states[probe]) == 0) {
				if (removedSlot != -1) {
					this.keys[removedSlot] = key;
					this.states[removedSlot] = 1;
					return removedSlot;
				}
				this.added = true;
				this.keys[probe] = key;
				this.states[probe] = 1;
				return probe;
			}
			else {
				if (nextState == 1 && this.keys[probe] == key) {
					return -probe - 1;
				}
				if (probe == index) {
					if (removedSlot != -1) {
						this.keys[removedSlot] = key;
						this.states[removedSlot] = 1;
						return removedSlot;
					}
					// Reached only when every slot in the cycle is full.
					throw new IllegalStateException("No free or removed slots available. Key set full?!!");
				}
				else {
					state = nextState;
				}
			}
		}
	}

	/**
	 * Stream layout: two zero bytes, load factor, shrink factor, stamp, revision.
	 */
	public void writeExternal(final ObjectOutput objectOutput) {
		try {
			objectOutput.writeByte(0);
			objectOutput.writeByte(0);
			objectOutput.writeFloat(super.loadFactor);
			objectOutput.writeFloat(super.shrinkFactor);
			objectOutput.writeLong(this.stamp);
			objectOutput.writeInt(this.revision);
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public void readExternal(final ObjectInput objectInput) {
		try {
			objectInput.readByte();
			super.readExternal(objectInput);
			this.stamp = objectInput.readLong();
			this.revision = objectInput.readInt();
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * The cast to an unchecked type parameter lets checked exceptions such as IOException pass
	 * through unwrapped. The method never returns, and its return type lets callers write throw
	 * rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T)t;
	}
}
