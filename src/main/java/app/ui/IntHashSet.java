/*
 * Keeps a set of ints in an open-addressing table with linear probing. Slots hold keys directly,
 * with 0 marking an empty slot, so key 0 is tracked only by the hasZeroKey flag and counted in
 * size. A slot index comes from the top bits of the key times a 64-bit golden-ratio constant,
 * taken by shifting right by shift. The table doubles once size reaches threshold. iterator hands
 * out one of two reusable scanners in turn.
 */
package app.ui;

public final class IntHashSet {
	public int[] table;
	public int size;
	public final float loadFactor;
	public int threshold;
	public int shift;
	public int mask;
	public boolean hasZeroKey;
	/**
	 * Built together on the first iterator call and then reused, with only one enabled at a time.
	 */
	public transient SlotScanner cachedIterator, altIterator;

	/**
	 * Default capacity 51 with load factor 0.8.
	 */
	public IntHashSet () {
		this(51, 0.8F);
	}

	public IntHashSet (final int initialCapacity) {
		this(initialCapacity, 0.8F);
	}

	public IntHashSet (final int initialCapacity, final float loadFactor) {
		if (loadFactor <= 0 || loadFactor >= 1)
			throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
		this.loadFactor = loadFactor;

		int tableSize = HashMath.tableSize(initialCapacity, loadFactor);
		threshold = (int)(tableSize * loadFactor);
		mask = tableSize - 1;
		// For a 64-slot table, mask is 63 and the long mask has 58 leading zeros. The 64-bit
		// product shifted right by 58 then keeps its top 6 bits, an index from 0 to 63.
		shift = Long.numberOfLeadingZeros(mask);
		table = new int[tableSize];
	}

	public IntHashSet (final IntHashSet set) {
		// Sizes the new table from the source's slot count and load factor, then copies the raw
		// slots, size and zero flag instead of re-adding each key.
		this((int)(set.table.length * set.loadFactor), set.loadFactor);
		System.arraycopy(set.table, 0, table, 0, set.table.length);
		size = set.size;
		hasZeroKey = set.hasZeroKey;
	}

	public final void add (final int key) {
		// Zero cannot sit in a slot because 0 means empty, so it lives only in the flag, and it
		// never triggers a resize.
		if (key == 0) {
			if (hasZeroKey) return;
			hasZeroKey = true;
			size++;
			return;
		}
		int[] table = this.table;
		int index = (int)(key * 0x9E3779B97F4A7C15L >>> shift);
		int current;
		// Probes forward, wrapping through mask, until it finds the key (a duplicate, so nothing
		// changes) or an empty slot.
		while ( (current = table[index]) != 0) {
			if (current == key) return;
			index = index + 1 & mask;
		}
		table[index] = key;
		// Doubling lowers shift by one, so each index gains one bit. Every old key is rehashed
		// into the new table, because its old position no longer holds.
		if (++size >= threshold) {
			final int[] oldTable = table;
			final int newSize = oldTable.length << 1, oldSize = oldTable.length;
			threshold = (int) (newSize * loadFactor);
			shift = Long.numberOfLeadingZeros(mask = newSize - 1);
			table = new int[newSize];
			if (size > 0) {
				// Re-add old keys to the new table.
				int rehashI = 0, oldKey, newPos;
				while (rehashI < oldSize) {
					if ((oldKey = oldTable[rehashI]) != 0) {
						newPos = (int)(oldKey * 0x9E3779B97F4A7C15L >>> shift);
						while (table[newPos] != 0) newPos = newPos + 1 & mask;
						table[newPos] = oldKey;
					}
					rehashI++;
				}
			}
			this.table = table;
		}
	}

	public final boolean contains (final int key) {
		// Zero is answered by the flag alone. Other keys are found by the same probe sequence add
		// uses, stopping at the first empty slot.
		if (key == 0) return hasZeroKey;
		final int[] table = this.table;
		int index = (int)(key * 0x9E3779B97F4A7C15L >>> shift), current;
		while ( (current = table[index]) != 0) {
			if (current == key) return true;
			index = index + 1 & mask;
		}
		return false;
	}

	@Override
	public final int hashCode () {
		// Starts from size and adds every stored key, so the result does not depend on slot order.
		// Key 0 counts only through size.
		int h = size;
		final int[] table = this.table;
		for (int i = 0, n = table.length, k; i < n; i++) if ((k = table[i]) != 0) h += k;
		return h;
	}

	@Override
	public final boolean equals (Object other) {
		if (!(other instanceof IntHashSet)) return false;
		IntHashSet complexSet = (IntHashSet)other;
		// With equal sizes and equal zero flags, finding every one of this set's keys in the other
		// set is enough to prove the two sets are equal.
		if (complexSet.size != size) return false;
		if (complexSet.hasZeroKey != hasZeroKey) return false;
		final int[] table = this.table;
		final int length = table.length;
		for (int i = 0, k; i < length; i++) {
			if ((k = table[i]) != 0) { if (!complexSet.contains(k)) return false; }
		}
		return true;
	}

	@Override
	public final String toString () {
		// Walks the table from the last slot down. The first key found, or "0" when the zero key
		// is present, is written without a leading separator.
		if (size == 0) return "[]";
		StringBuilder builder = new StringBuilder(32);
		builder.append('[');
		int[] keys = this.table;
		int[] k = keys;
		int n = k.length;
		if (!hasZeroKey)
			while (n-- > 0) {
				int key = k[n];
				if (key != 0) { builder.append(key); break; }
			}
		else
			builder.append("0");
		while (n-- > 0) {
			int key = k[n];
			if (key == 0) continue;
			builder.append(", "); builder.append(key);
		}
		builder.append(']');
		return builder.toString();
	}

	/**
	 * Hands out whichever scanner is not currently enabled, after seeking it to the first non-zero
	 * slot, and disables the other. Two back-to-back calls therefore return different objects, and
	 * a third call reuses the first scanner again.
	 */
	public final SlotScanner iterator () {
		if (cachedIterator == null) {
			cachedIterator = new SlotScanner(this);
			altIterator = new SlotScanner(this);
		}
		if (!cachedIterator.enabled) {
			cachedIterator.seekNextNonZero();
			cachedIterator.enabled = true;
			altIterator.enabled = false;
			return cachedIterator;
		}
		altIterator.seekNextNonZero();
		altIterator.enabled = true;
		cachedIterator.enabled = false;
		return altIterator;
	}
}
