package app.ui;

import java.nio.ByteBuffer;

/**
 * A search filter with one byte argument, written as the kind and that byte. The subclasses name
 * the argument by its use (expected value, threshold, mode, mask ...); all hold the same byte.
 */
public abstract class FlagMatcherBase extends Command {
    public final byte expected;
    public final byte threshold;
    public final byte matchValue;
    public final byte mode;
    public final byte mask;
    public final byte targetFlag;
    public final byte value;

    public FlagMatcherBase(byte kind, byte value) {
        super(kind);
        this.expected = value;
        this.threshold = value;
        this.matchValue = value;
        this.mode = value;
        this.mask = value;
        this.targetFlag = value;
        this.value = value;
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.put(this.expected);
    }

    /** True for a filter on a kind that the search treats as restricted. */
    public boolean isRestricted() {
        return false;
    }
}
