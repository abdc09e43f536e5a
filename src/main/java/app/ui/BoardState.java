/*
 * Holds per-slot entries (a short value, a kind byte and a flag byte) in three parallel arrays
 * addressed by EquipSlot's index, plus a rank byte. A new instance takes its values from a clone
 * of DEFAULTS and starts with zeroed kinds and flags. setEntry writes one slot, and copyFrom
 * overwrites the whole state in place. equals compares everything exactly, except that any two
 * non-positive kinds count as equal.
 */
package app.ui;

import java.util.Arrays;

/**
 * Per-slot values, kinds and flags indexed by EquipSlot, plus a rank; new instances start from
 * DEFAULTS.
 */
public final class BoardState {

	public final byte getRank() {
		return this.rank;
	}

	/**
	 * Writes the same index in all three arrays, so the three arrays stay aligned; an index
	 * outside them throws ArrayIndexOutOfBoundsException.
	 */
	public final void setEntry(byte kind, byte flag, EquipSlot slot, short value) {
		int index = slot.index;
		this.values[index] = value;
		this.kinds[index] = kind;
		this.flags[index] = flag;
	}

	/**
	 * Copies element by element into this object's final arrays instead of replacing them, so
	 * outside references to those arrays still see the new data; other's arrays are read at every
	 * index below values.length.
	 */
	public final void copyFrom(BoardState other) {
		this.rank = other.rank;
		for (int i = 0; i < this.values.length; i++) {
			this.values[i] = other.values[i];
			this.kinds[i] = other.kinds[i];
			this.flags[i] = other.flags[i];
		}
	}

	public final BoardState copy() {
		return new BoardState(this);
	}

	public BoardState() {
		this.rank = 0;
		this.values = (short[])DEFAULTS.clone();
		this.kinds = new byte[EquipSlot.ALL.length];
		this.flags = new byte[EquipSlot.ALL.length];
	}

	/**
	 * Defaults are built first so the final arrays exist, then copyFrom overwrites them; a null
	 * other throws NullPointerException there.
	 */
	public BoardState(BoardState other) {
		this.rank = 0;
		this.values = (short[])DEFAULTS.clone();
		this.kinds = new byte[EquipSlot.ALL.length];
		this.flags = new byte[EquipSlot.ALL.length];
		this.copyFrom(other);
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof BoardState)) {
			return false;
		}
		BoardState other = (BoardState)o;
		if (this.rank != other.rank) {
			return false;
		}
		if (!Arrays.equals(this.values, other.values)) {
			return false;
		}
		// kinds that are both non-positive count as equal
		for (int i = 0; i < this.kinds.length; i++) {
			// For example, kinds 0 and -3 pass this check, while kinds 0 and 2 make equals return
			// false.
			if (this.kinds[i] != other.kinds[i]) {
				if (this.kinds[i] <= 0) {
					if (other.kinds[i] <= 0) {
						continue;
					}
				}
				return false;
			}
		}
		if (!Arrays.equals(this.flags, other.flags)) {
			return false;
		}
		return true;
	}

	/**
	 * Twelve starting values; each constructor clones this array, so writes to an instance never
	 * reach it.
	 */
	public static final short[] DEFAULTS = {-1, -1, 0, 0, -1, -1, 0, -1, 0, 0, 0, 0};

	public byte rank;

	public final short[] values;

	public final byte[] kinds;

	public final byte[] flags;
}
