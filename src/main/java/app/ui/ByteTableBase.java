/*
 * Keeps the size bookkeeping for a table whose state array subclasses allocate and rebuild: the
 * live entry count, the free slots, and a threshold taken from the load factor. After each insert,
 * addEntry grows the table once count passes the threshold, or rebuilds it at the same size when
 * free slots reach zero.
 */
package app.ui;

import java.io.Externalizable;
import java.io.ObjectInput;

public abstract class ByteTableBase implements Externalizable {
	public transient int count, freeSlots;
	public float loadFactor = 0.5F, shrinkFactor = 0.5F;
	public int threshold, expansionSize;
	public transient boolean dirty = false;

	static final long serialVersionUID = -1792948471915530295L;

	public ByteTableBase() {
		this(10, 0);
	}

	public ByteTableBase(int s) {
		this(s, 0);
	}

	public ByteTableBase(int s, int extra) {
		// The field initializers have already run, so the default of 10 at 0.5 asks for
		// ceilToInt(20.0) = 20 states.
		allocateStates(MathUtil.ceilToInt(s / this.loadFactor));
	}

	public final boolean isEmpty() {
		return this.count == 0;
	}

	public final int size() {
		return this.count;
	}

	public abstract int getStateCount();

	public abstract int allocateStates(int s);

	public abstract void rebuildTable(int s);

	public final void updateThresholds(int s) {
		// 23 states at 0.5 give min(22, 11) = 11; the s - 1 cap keeps one state out of reach at
		// load factors of 1 or more.
		this.threshold = Math.min(s - 1, (int)(s * this.loadFactor));
		this.freeSlots = s - this.count;
	}

	public final void updateExpansion(int s) {
		// Rounds to nearest: 23 at 0.5 gives (int)12.0 = 12.
		if (this.shrinkFactor != 0) this.expansionSize = (int)(s * this.shrinkFactor + 0.5F);
	}

	/** Grows the table once so that n more entries fit without rebuilding it on the way. */
	public final void ensureCapacity(int n) {
		if (n > this.threshold - this.count) {
			// With 10 entries and n = 5 at 0.5, this is nextPrime(31).
			rebuildTable(Primes.nextPrime(MathUtil.ceilToInt((n + this.count) / this.loadFactor) + 1));
			updateThresholds(getStateCount());
		}
	}

	public final void addEntry(boolean canCompact) {
		if (canCompact) --this.freeSlots;
		if (++this.count > this.threshold || this.freeSlots == 0) {
			// Past the threshold, 23 states grow to nextPrime(46); if only the free slots ran out,
			// the table is rebuilt at 23.
			int n = (this.count > this.threshold) ? Primes.nextPrime(getStateCount() << 1) : getStateCount();
			rebuildTable(n);
			updateThresholds(getStateCount());
		}
	}

	@Override
	public void readExternal(ObjectInput ois) {
		try {
			ois.readByte();
			var prev = this.loadFactor;
			this.loadFactor = ois.readFloat();
			this.shrinkFactor = ois.readFloat();
			// The first byte is discarded; the states are reallocated for 10 entries only when the
			// stored load factor differs.
			if (prev != this.loadFactor)
				allocateStates((int)Math.ceil(10 / this.loadFactor));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}
}
