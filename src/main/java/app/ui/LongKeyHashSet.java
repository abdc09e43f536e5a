package app.ui;

import java.util.Arrays;

/**
 * Open-addressed set of long keys with a parallel state array: 0 is never used, 1 is occupied, 2
 * is removed.
 */
public abstract class LongKeyHashSet extends ByteHashTable {

    /** The corresponding set of values. */
    public transient long[] values;

    /** Set by findOrInsert when the key went into a never-used slot. */
    public boolean newlyAdded;
    public final long emptyValue = HashMath.NO_ENTRY_LONG;
    static final long serialVersionUID = 1L;

    public LongKeyHashSet() {
        // Only when the empty marker is nonzero do the slots need prefilling, since new long
        // arrays already hold zero.
        if (emptyValue != 0)
            Arrays.fill(values, emptyValue);
    }

    /**
     * Allocates memory for the array of states, and the set of values.
     * 
     * {@inheritDoc}
     */
    @Override
    public int allocateStates(int n) {
        n = super.allocateStates(n);
        this.values = new long[n];
        return n;
    }

    /**
     * Marks the {@code i}-th entry as removed; in fact, replaces the value with
     * {@link #emptyValue}.
     * 
     * {@inheritDoc}
     */
    @Override
    public void removeAt(final int i) {
        values[i] = emptyValue;
        super.removeAt(i);
    }

    /**
     * Searches for a value using double hashing; returns its index, or -1 if
     * it is not present.
     */
    public final int indexOf(final long k) {
        final byte state[] = states;
        final long values[] = this.values;

        // Folds the high 32 bits into the low ones and clears the sign bit so the modulo below is
        // never negative.
        final int h = (int) (k ^ k >>> 32) & 0x7fffffff;
        int s = h % state.length;

        byte stateVal = state[s];
        if (stateVal == 0)
            return -1;
        if (stateVal == 1 && values[s] == k)
            return s;

        // The probe step is derived from the same hash, so keys that collide on the first slot
        // usually follow different probe paths.
        final int decr = HashMath.probeStep(values.length, 2, h, 1);
        final int start = s;

        do {
            s -= decr;
            // Probing walks downward and wraps to the end of the array.
            if (s < 0)
                s += values.length;
            stateVal = state[s];
            // A never-used slot ends the search, because an insert would have stopped there.
            if (stateVal == 0)
                return -1;
            // Removed slots may still hold a stale key, so a match counts only when the slot is
            // not marked removed.
            if (k == values[s] && stateVal != 2)
                return s;
        }
        while (s != start);
        return -1;
    }

    /**
     * Inserts a value into the set unless it is already present. A removed
     * slot met while probing may be reused.
     * 
     * @param k
     *            the value to be added.
     * @return a nonnegative index if the value was inserted; {@code -index - 1}
     *         if the value was already present.
     */
    public final int findOrInsert(final long k) {
        final byte state[] = states;
        final long values[] = this.values;

        final int h = (int) (k ^ k >>> 32) & 0x7fffffff;
        int s = h % state.length;
        int insertionPoint = -1;

        byte stateVal = state[s];
        // Cleared on every call, so it reflects only the latest insert.
        newlyAdded = false;

        if (stateVal == 0) {
            newlyAdded = true;

            values[s] = k;
            state[s] = 1;
            return s;
        }

        if (stateVal == 1 && values[s] == k)
            return -s - 1;

        final int decr = HashMath.probeStep(values.length, 2, h, 1);
        final int start = s;

        do {
            // Remembers the first removed slot, but keeps probing in case the key sits further
            // along the chain.
            if (stateVal == 2 && insertionPoint == -1)
                insertionPoint = s;

            s -= decr;
            if (s < 0)
                s += values.length;
            stateVal = state[s];

            // Reaching a never-used slot proves the key is absent; the key goes into the first
            // removed slot if one was seen, otherwise here.
            if (stateVal == 0) {
                if (insertionPoint == -1) {
                    // Set only when a never-used slot is consumed; reusing a removed slot leaves
                    // it false.
                    newlyAdded = true;
                    state[s] = 1;

                    values[s] = k;
                    insertionPoint = s;
                }
                else {
                    state[insertionPoint] = 1;
                    values[insertionPoint] = k;
                }

                return insertionPoint;
            }

            if (stateVal == 1 && values[s] == k)
                return -s - 1;
        }
        while (s != start);

        // After a full cycle with no never-used slot, a removed slot is the only place left to
        // insert.
        if (insertionPoint == -1)
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        state[insertionPoint] = 1;
        values[insertionPoint] = k;
        return insertionPoint;
    }
}
