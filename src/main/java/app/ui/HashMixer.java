package app.ui;

/**
 * Mixes one int into a running hash (CellKey.hashCode). The code doesn't give this class; this
 * is its plainest form from that caller: the value is xor-ed in whole, the caller multiplies after.
 */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixInt(int hash, int value) {
        return hash ^ value;
    }
}
