/*
 * Checks the three sizes when it is built and keeps them unchanged.
 */
package app.ui;

/**
 * Immutable minimum, preferred and maximum size.
 */
public final class SizeRange {
    /** Minimum size. */
    public final int minSize;
    /** Preferred size. */
    public final int preferredSize;
    /** Maximum size. */
    public final int maxSize;

    public SizeRange(int size) {
        this(size, size, size);
    }

    public SizeRange(int minSize, int preferredSize) {
        // With no maximum given, 32767 is used.
        this(minSize, preferredSize, 32767);
    }

    public SizeRange(int minSize, int preferredSize, int maxSize) {
        if (minSize < 0)
            throw new IllegalArgumentException("min");
        if (preferredSize < minSize)
            throw new IllegalArgumentException("preferred");
        // A maximum of 0 skips the check against preferred. So (5, 10, 0) is accepted, while (5,
        // 10, 8) throws.
        if (maxSize < 0 || (maxSize > 0 && maxSize < preferredSize))
            throw new IllegalArgumentException("max");
        this.minSize = minSize;
        this.preferredSize = preferredSize;
        this.maxSize = maxSize;
    }
}
