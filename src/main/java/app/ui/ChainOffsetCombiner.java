package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainOffsetCombiner {
    private ChainOffsetCombiner() {
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combineAt(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }
}
