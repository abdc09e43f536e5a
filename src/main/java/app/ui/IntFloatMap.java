package app.ui;

/**
 * The code doesn't give this class: the int-to-float open-addressed table that MapEntryIterator
 * walks (key 0 marks an empty slot, so the zero key's value is kept apart). Only the fields the
 * iterator reads are here; the table is sized to a power of two with Fibonacci hashing's shift.
 */
public final class IntFloatMap {
    public int[] keys = new int[32];
    public float[] values = new float[32];
    public int mask = 31;
    public int shift = 64 - 5;
    public boolean hasZeroKey;
    public float zeroValue;
    public int size;
}
