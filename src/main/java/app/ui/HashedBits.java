package app.ui;

/**
 * An open-addressed table from a rank (int) to a byte value that ByteTreeIndex walks from the top
 * slot down. The code doesn't give this class: slot states (1 = occupied) as in ByteHashTable, the
 * ranks and values side by side, and modCount, the live entry count that size() gives, so a walk
 * sees a change. Only the members ByteTreeIndex uses are here.
 */
public final class HashedBits {
    public byte[] states;
    public int[] ranks;
    public byte[] values;
    public int modCount;

    public HashedBits() {
        states = new byte[0];
        ranks = new int[0];
        values = new byte[0];
    }

    /** A copy: later changes to the source don't reach it. */
    public HashedBits(HashedBits source) {
        states = source.states.clone();
        ranks = source.ranks.clone();
        values = source.values.clone();
        modCount = source.modCount;
    }

    public int size() {
        return modCount;
    }

    public int getStateCount() {
        return states.length;
    }
}
