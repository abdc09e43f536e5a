package app.ui;

/** Gap sizes where negative gap codes are resolved against the gap sizes of a {@link ActionButton}. */
public final class GapSizes extends LayoutItem {

    public GapSizes(
        final ActionButton gapSource,
        final int leadingGap,
        final int trailingGap,
        final int innerGap,
        final boolean reversed
    ) {
        super();
        this.gapSource = gapSource;
        // Each code is resolved once so that an invalid negative code throws at construction,
        // before any field is set.
        resolveGap(0, leadingGap);
        resolveGap(0, trailingGap);
        resolveGap(0, innerGap);
        this.leadingGap = leadingGap;
        this.trailingGap = trailingGap;
        this.innerGap = innerGap;
        this.reversed = reversed;
    }

    @Override
    public final int minSize(final int axis) {
        return resolveGap(axis, leadingGap);
    }

    @Override
    public final int prefSize(final int axis) {
        return resolveGap(axis, trailingGap);
    }

    @Override
    public final int maxSize(final int axis) {
        return resolveGap(axis, innerGap);
    }

    @Override
    public final void layoutChildren(int axis, int pos, int size) { }

    /**
     * Non-negative gaps pass through unchanged; -1 to -4 map to the container's sizes, and any
     * lower value throws.
     */
    public final int resolveGap(final int axis, final int gap) {
        if (gap >= 0) return gap;
        final PixelSize size = switch (gap) {
            case -1 -> gapSource.gapSizeD;
            case -2 -> gapSource.gapSizeC;
            case -3 -> gapSource.gapSizeB;
            case -4 -> gapSource.gapSizeA;
            default -> throw new IllegalArgumentException(TextUtil.concat("Invalid gap size: ", gap));
        };
        // A missing size counts as zero; axis 0 takes the width, and every other axis takes the
        // height.
        return size == null ? 0 : axis == 0 ? size.width : size.height;
    }

    /** Layout whose gap sizes back the negative gap codes. */
    public final ActionButton gapSource;
    /** Start gap code (negative codes resolve against {@link #gapSource}). */
    public final int leadingGap;
    /** End gap code (negative codes resolve against {@link #gapSource}). */
    public final int trailingGap;
    /** Inner gap code (negative codes resolve against {@link #gapSource}). */
    public final int innerGap;
    /**
     * Stored but never read by these gap methods.
     */
    public final boolean reversed;
}
