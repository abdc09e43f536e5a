package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainJoin {
    private ChainJoin() {
    }

    /** Pushes action, closes four groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain join(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
