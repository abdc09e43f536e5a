package app.ui;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Unsigned 128-bit value in a high and a low word (TaggedUnsignedLong's base). The code doesn't
 * give this class; plainest form from its subclass.
 */
public abstract class LongBase implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;
    public final long high;
    public final long low;

    public LongBase(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /** True when adding amount to value carried out of the word, giving sum. */
    public static boolean hasCarry(long value, long amount, long sum) {
        return Long.compareUnsigned(sum, value) < 0;
    }

    public abstract int compareValues(LongBase other);

    public abstract LongBase add(long amount);

    public abstract LongBase subtract(long amount);

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(high) + Long.hashCode(low);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LongBase)) {
            return false;
        }
        LongBase value = (LongBase) other;
        return high == value.high && low == value.low;
    }

    /** The value as an unsigned decimal number. */
    @Override
    public String toString() {
        return new BigInteger(Long.toUnsignedString(high)).shiftLeft(64).add(new BigInteger(Long.toUnsignedString(low))).toString();
    }
}
