package app.ui;

/**
 * Probe arithmetic of the open-addressing tables.
 */
public abstract class HashMath {
    /** Key or value that marks an empty slot. */
    public static final byte NO_ENTRY_BYTE = 0;
    public static final int NO_ENTRY_INT = 0;
    public static final long NO_ENTRY_LONG = 0L;
    /** Stands for a missing value where null is a value that can be stored. */
    public static final Object MISSING = new Object();

    /**
     * Step of the double-hashing probe: min + hash % (length - reserved), never 0, so a probe
     * visits every slot of a prime-sized table.
     */
    public static int probeStep(int length, int reserved, int hash, int min) {
        return min + hash % (length - reserved);
    }

    /** Power-of-two table size that holds the capacity below the load factor. */
    public static int tableSize(int capacity, float loadFactor) {
        if (capacity < 0) throw new IllegalArgumentException("capacity must be >= 0: " + capacity);
        int tableSize = Integer.highestOneBit(Math.max(2, (int) Math.ceil(capacity / loadFactor)) - 1) << 1;
        if (tableSize > 1 << 30 || tableSize < 0) throw new IllegalArgumentException("The required capacity is too large: " + capacity);
        return tableSize;
    }
}
