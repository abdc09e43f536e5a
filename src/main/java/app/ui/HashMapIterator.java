/*
 * Iterates a LongObjectMap that uses open addressing, where a key of 0 marks an empty array slot
 * and the zero key's value is kept apart in hasZeroValue and zeroValue. reset puts the cursor
 * before slot 0, and findNextOccupied moves index to the next non-zero key. remove deletes the
 * last returned entry and shifts later probe-chain entries back into the hole.
 */
package app.ui;

public abstract class HashMapIterator {

	public final void reset() {
		// -2 means there is nothing to remove, and -1 stands for the zero-key entry.
		this.lastReturned = -2;
		this.index = -1;
		// The zero-key entry is reported before any array slot.
		if (this.map.hasZeroValue) {
			this.hasNext = true;
		} else {
			this.findNextOccupied();
		}
	}

	public final void findNextOccupied() {
		long[] keys = this.map.keys;
		int length = keys.length;
		while (++this.index < length) {
			if (keys[this.index] != 0L) {
				this.hasNext = true;
				return;
			}
		}
		this.hasNext = false;
	}

	public final void remove() {
		// The zero-key entry lives outside the arrays, so clearing the two fields is enough to
		// remove it.
		if (this.lastReturned == -1 && this.map.hasZeroValue) {
			this.map.hasZeroValue = false;
			this.map.zeroValue = null;
		} else if (this.lastReturned < 0) {
			throw new IllegalStateException("next must be called before remove.");
		} else {
			LongObjectMap owner = this.map;
			long[] keys = owner.keys;
			Object[] values = owner.values;
			int mask = owner.mask;
			int slot = this.lastReturned;
			int next = slot + 1 & mask;
			// shift following entries back so the probe chain has no gap
			while (keys[next] != 0L) {
				long key = keys[next];
				// Home slot of the moved key: the key's two halves are XORed, multiplied by a
				// fixed constant and shifted right by the map's shift.
				int home = (int)((key ^ key >>> 32) * -7046029254386353131L >>> this.map.shift);
				// An entry moves into the hole only if its distance from home is larger than the
				// hole's. For example, with mask 7, home 5, hole 6 and next 7, the distances are 2
				// and 1, so it moves.
				if ((next - home & mask) > (slot - home & mask)) {
					keys[slot] = key;
					values[slot] = values[next];
					slot = next;
				}
				next = next + 1 & mask;
			}
			keys[slot] = 0L;
			values[slot] = null;
			// An entry was pulled into the removed slot, so index steps back one so iteration can
			// reach that slot again.
			if (slot != this.lastReturned) {
				this.index--;
			}
		}
		this.lastReturned = -2;
		LongObjectMap owner = this.map;
		// Reached by every branch that doesn't throw, so size drops by exactly one.
		owner.size--;
	}

	public HashMapIterator(LongObjectMap map) {
		this.initialized = true;
		this.map = map;
		this.reset();
	}

	public final LongObjectMap map;

	public boolean hasNext;

	public int index;

	public int lastReturned;

	public boolean initialized;
}
