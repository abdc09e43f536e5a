package app.ui;

public final class BitFlags2 {

    public final int minLevel;
    public final int maxLevel;
    public final long bits;

    public BitFlags2(final int min,
              final int max,
              final long bits) {
        this.minLevel = min;
        this.maxLevel = max;
        this.bits = bits;
    }

    /**
     * A bit index of 64 or more wraps modulo 64, because Java masks long shift counts.
     */
    public final boolean hasBit(byte bit) {
        return (bits & (1L << bit)) != 0;
    }
}
