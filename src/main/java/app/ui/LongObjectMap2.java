/*
 * Maps long keys to object values: a values2 array runs parallel to the inherited key (values) and
 * states arrays, where state 1 marks an occupied slot. The allocateStates, rebuildTable and
 * removeAt overrides keep values2 the same length as the keys and aligned with them. putEntry
 * inserts or replaces through findOrInsert. equals, hashCode, toString and writeExternal all walk
 * the occupied slots, and readExternal refills the map one pair at a time.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * A hash map of long keys and object values.
 */
@SuppressWarnings("unchecked")
public final class LongObjectMap2 extends LongKeyHashSet {
	/**
	 * Value per slot, indexed like the keys and states; transient because writeExternal writes it
	 * by hand.
	 */
	public transient Object[] values2;
	/**
	 * Only written and read by the externalization methods shown here.
	 */
	public long version;

	static final long serialVersionUID = 1L;

	@Override
	public final int allocateStates(final int n) {
		// The parent sizes the key and state arrays and returns their length, which values2 then
		// takes.
		final int vlen = super.allocateStates(n);
		values2 = new Object[vlen];
		return vlen;
	}

	@Override
	public final void rebuildTable(final int vlen) {
		final long[] oldValues = this.values;
		final Object[] oldValues2 = this.values2;
		final byte[] oldOccupied = this.states;
		// The old arrays are kept so each entry can be reinserted at its new position.
		this.values = new long[vlen];
		this.values2 = new Object[vlen];
		this.states = new byte[vlen];

		// Every states key is reinserted into the new arrays. Its value moves to the slot
		// findOrInsert returns, since positions change with the new length.
		for (int i = oldValues.length; i-- > 0;) {
			if (oldOccupied[i] == 1) {
				final int ind = findOrInsert(oldValues[i]);
				values2[ind] = oldValues2[i];
			}
		}
	}

	@Override
	public final void removeAt(final int index) {
		// Clears the value first so the map no longer holds a reference to the removed object.
		values2[index] = null;
		super.removeAt(index);
	}

	@Override
	public final boolean equals(final Object o) {
		if (!(o instanceof LongObjectMap2)) return false;

		final LongObjectMap2 other = (LongObjectMap2) o;
		// Maps with different entry counts cannot be equal, so no scan is needed.
		if (other.count != count) return false;

		try {
			final int x2 = size();
			int i = getStateCount();
			// Walks occupied slots from the top down; a count change while walking ends in
			// ConcurrentModificationException.
			while (x2 == count) {
				// look ahead for another states slot without moving the cursor
				int j = i;
				while (j-- > 0 && states[j] != 1);
				if (j < 0) return true;
				if (x2 != count) throw new ConcurrentModificationException();
				while (i-- > 0 && states[i] != 1);
				if (i < 0) throw new NoSuchElementException();

				final long k = values[i];
				final int ind = other.indexOf(k);
				final Object o2 = ind < 0 ? null : other.values2[ind];

				final Object v = values2[i];
				if (v == null) {
					// A null value matches only when the other map holds the same key, also with a
					// null value.
					if (o2 == null && other.indexOf(k) >= 0) continue;
					return false;
				} else {
					if (!v.equals(o2)) return false;
				}
			}
			throw new ConcurrentModificationException();
		} catch (final ClassCastException unused) {
			return false;
		}
	}

	@Override
	public final int hashCode() {
		int h = 0;
		for (int i = 0, n = values2.length; i < n; i++) {
			if (states[i] == 1) {
				final long k = values[i];
				// Folds the 64-bit key into an int; for example, key 1L<<32 gives 1.
				final int h2 = (int) (k ^ (k >>> 32));

				final Object v = values2[i];
				// A sum is independent of slot order, so equal maps with different layouts hash
				// alike.
				h += h2 ^ (v == null ? 0 : v.hashCode());
			}
		}
		return h;
	}

	public final void writeExternal(final ObjectOutput out) {
		try {
			// Stream layout: two bytes, load factor, threshold, version, count, then key/value
			// pairs from the highest slot down.
			out.writeByte(0);
			out.writeByte(0);
			out.writeFloat(loadFactor);
			out.writeFloat(threshold);
			out.writeLong(version);
			out.writeInt(count);
			for (int i = states.length; i-- > 0;) {
				if (states[i] == 1) {
					out.writeLong(values[i]);
					out.writeObject(values2[i]);
				}
			}
		} catch (final Throwable t) {
			// Checked exceptions pass through rethrow unwrapped.
			throw rethrow(t);
		}
	}

	@Override
	public final void readExternal(final ObjectInput in) {
		try {
			// Consumes one leading byte before the parent reads its own fields.
			in.readByte();
			super.readExternal(in);
			version = in.readLong();
			// cap is the number of pairs; values2 is sized from the length allocateStates returns.
			final int cap = in.readInt();
			values2 = new Object[super.allocateStates(cap)];
			for (int i = cap; i-- > 0;) {
				final long k = in.readLong();
				// putEntry takes the value first, then the key.
				putEntry(in.readObject(), k);
			}
		} catch (final Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public final String toString() {
		final StringBuilder s = new StringBuilder().append('{');
		boolean first = true;
		final byte[] o = states;
		final long[] k = values;
		final Object[] v = values2;
		// Highest slot first, the same order writeExternal uses.
		for (int i = k.length; i-- > 0;) {
			if (o[i] == 1) {
				final long key = k[i];
				final Object value = v[i];
				if (first) first = false;
				else s.append(',');
				s.append(key).append('=').append(value);
			}
		}
		return s.append('}').toString();
	}

	/**
	 * A negative index from findOrInsert means the key already exists in slot -ind-1. Only a new
	 * key triggers addEntry.
	 */
	public final void putEntry(final Object v2, final long k) {
		int ind = findOrInsert(k);
		boolean b = true;
		if (ind < 0) {
			ind = -ind - 1;
			final Object v = values2[ind];
			b = false;
		}
		// For an existing key this replaces the old value.
		values2[ind] = v2;
		if (b) {
			addEntry(newlyAdded);
		}
	}

	/**
	 * The unchecked cast lets any Throwable be thrown without being declared; the return type only
	 * lets callers write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
		throw (T) t;
	}
}
