package app.ui;

import java.math.BigInteger;

/**
 * The code doesn't give this class: a sequence of count() values that its generator gives by
 * index, as SequenceIterator2 walks it.
 */
public final class LongSequence {
    /** Gives the value at an index of the sequence. */
    public interface Generator {
        Object valueAt(long index);
    }

    public final BigInteger size;
    public final Generator generator;

    public LongSequence(BigInteger size, Generator generator) {
        this.size = size;
        this.generator = generator;
    }

    public BigInteger count() {
        return size;
    }
}
