/*
 * An open-addressing set of int keys built on ByteHashTable's per-slot state bytes, which the code
 * reads as 0 empty, 1 occupied and 2 removed. indexOf and insert start at the masked hash modulo
 * the table length, then probe backwards by a key-dependent step, wrapping past zero, until an
 * empty slot or the start slot. insert returns the slot of a placed key, or -1 - slot if the key
 * is already present.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class AbstractOpenIntMap extends ByteHashTable {

	static final long serialVersionUID = 1L;

	/**
	 * Transient, and writeExternal does not write it; a key is meaningful only where its state
	 * byte is 1.
	 */
	public transient int[] keys;

	public int defaultValue = 0;

	public int size = 0;

	public boolean lastAddedNew;

	public AbstractOpenIntMap() {
	}

	public AbstractOpenIntMap(int capacity) {
		super(capacity);
	}

	@Override
	public int allocateStates(int size) {
		int capacity = super.allocateStates(size);
		// Sized to the capacity the parent chose, so a slot index is valid in both keys and
		// states.
		keys = new int[capacity];
		return capacity;
	}

	@Override
	public void removeAt(int index) {
		keys[index] = defaultValue;
		super.removeAt(index);
	}

	public final int indexOf(int key) {

		byte[] states = this.states;
		int[] keys = this.keys;
		int length = states.length;
		// Clearing the sign bit keeps the modulo non-negative: key -5 becomes 0x7ffffffb.
		int hash = key & 0x7fffffff;
		int i = hash % length;
		byte state = states[i];
		// insert fills an empty home slot first, so an empty home slot means the key is absent.
		if (state == 0)
			return -1; // not found
		if (state == 1 && keys[i] == key)
			return i; // common case

		// double hashing: probe backwards by a key-dependent step
		int keyCount = keys.length;
		int step = IndexMath.wrapIndex(keyCount, 2, hash, 1);

		// start index
		int j = i;

		do {
			i -= step;
			if (i < 0)
				i += keyCount;
			state = this.states[i];

			// The key must be in this location or we are sure it is not inside.
			if (state == 0)
				break;

			// Removed slots hold defaultValue, which may equal the searched key, so state 2 must
			// not count as a match.
			if (key == this.keys[i] && state != 2) {
				return i; // found
			}
		} while (i != j);

		return -1; // not found
	}

	public final int insert(int key) {
		int hash = key & 0x7fffffff;
		int i = hash % states.length;
		byte state = states[i];
		lastAddedNew = false;

		/** This is a new element, maybe we can just use the first free cell. */

		if (state == 0) {
			lastAddedNew = true;
			keys[i] = key;
			states[i] = 1;
			return i;
		}

		if (state == 1 && keys[i] == key)
			return -1 - i; // common case

		int keyCount = keys.length;
		int step = IndexMath.wrapIndex(keyCount, 2, hash, 1);
		int j = i;
		int firstRemoved = -1;

		while (true) {
			// The first removed slot on the path is remembered so the key can reuse it once
			// absence is proven.
			if (state == 2 && firstRemoved == -1)
				firstRemoved = i;

			int next = i - step;
			if (next < 0)
				next += keyCount;
			byte nextState = states[next];

			if (nextState == 0) {
				// Reusing a removed slot leaves lastAddedNew false; only a never-used slot sets
				// it.
				if (firstRemoved != -1) {
					keys[firstRemoved] = key;
					states[firstRemoved] = 1;
				} else {

					lastAddedNew = true;
					keys[next] = key;
					states[next] = 1;
					firstRemoved = next;
				}
				return firstRemoved; // added
			}

			if (nextState == 1 && keys[next] == key) // already added
				return -1 - next;

			if (next == j)
				break;

			i = next;
			state = nextState;
		}

		// Reached after a full cycle, where the key was not found and no slot was empty.
		if (firstRemoved == -1)
			throw new IllegalStateException("No free or removed slots available. Key set full?!!");

		keys[firstRemoved] = key;
		states[firstRemoved] = 1;
		return firstRemoved;
	}

	public void writeExternal(ObjectOutput output) {
		try {
			// readExternal consumes one byte itself and passes the rest of this header to
			// ByteHashTable.readExternal, then reads defaultValue and size, so both sides must
			// keep this order.
			output.writeByte(0);
			output.writeByte(0);
			output.writeFloat(loadFactor);
			output.writeFloat(shrinkFactor);
			output.writeInt(defaultValue);
			output.writeInt(size);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public void readExternal(ObjectInput input) {
		try {
			input.readByte();
			super.readExternal(input);
			defaultValue = input.readInt();
			size = input.readInt();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows checked I/O exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception escape without a throws clause.
		throw (T) thrown;
	}

}
