package app.ui;

/**
 * Probe arithmetic of the open-addressing tables.
 */
public abstract class HashMath {
    /**
     * Step of the double-hashing probe: min + hash % (length - reserved), never 0, so a probe
     * visits every slot of a prime-sized table.
     */
    public static int probeStep(int length, int reserved, int hash, int min) {
        return min + hash % (length - reserved);
    }
}
