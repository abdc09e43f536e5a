package app.ui;

/** Steps that animations add to a chain in one call. */
public final class TimedChainMerger {
    private TimedChainMerger() {
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain mergeAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
