/*
 * Keeps a table of byte slot states whose length is always a prime chosen by Primes.nextPrime.
 * Construction sizes the table from the requested capacity and a fixed load factor of 0.5. Each
 * removal marks its slot and counts down expansionSize; when that count runs out, shrinking is on
 * and the table is not dirty, the table is rebuilt at a smaller prime size.
 */
package app.ui;

public abstract class ByteHashTable extends ByteTableBase {
    static final long serialVersionUID = 1L;

    /** Slot states; a removed slot is marked with 2. */
    public transient byte[] states;

    public ByteHashTable() {
        super();
    }

    public ByteHashTable(final int capacity) {
        this(capacity, 0);
    }

    public ByteHashTable(final int capacity, final int growthFactor) {
        super();
        float loadFactor = 0.5F;
        this.loadFactor = loadFactor;
        // Math.max stops a capacity of zero or less from asking for no slots. For example, a
        // capacity of 10 requests ceil(10 / 0.5) = 20 slots, which allocateStates rounds up to a
        // prime.
        allocateStates(MathUtil.ceilToInt(Math.max(1, capacity) / loadFactor));
    }

    @Override
    public final int getStateCount() {
        return states.length;
    }

    public void removeAt(final int p) {
        states[p] = 2;
        --count;
        if (shrinkFactor != 0.0F && (--expansionSize) <= 0 && !dirty) {
            // The new size stays above the current count. For example, with count 6 this is max(7,
            // ceil(6 / 0.5) + 1) = 13, before it is rounded to a prime.
            int newCapacity = Math.max(count + 1, MathUtil.ceilToInt(count / loadFactor) + 1);
            rebuildTable(Primes.nextPrime(newCapacity));
            updateThresholds(getStateCount());
            if (shrinkFactor != 0.0F) updateExpansion(count);
        }
    }

    @Override
    public int allocateStates(final int n) {
        // The thresholds are computed from the prime size actually allocated, but the expansion
        // countdown is computed from the requested n.
        final int size = Primes.nextPrime(n);
        updateThresholds(size);
        updateExpansion(n);
        states = new byte[size];
        return size;
    }
}
