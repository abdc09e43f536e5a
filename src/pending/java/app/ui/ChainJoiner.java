package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainJoiner {
    private ChainJoiner() {
    }

    /** Pushes action and closes the open group. */
    public static Chain join(final Chain chain, final ActionState action) {
        return chain.push(action).end();
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain join(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain joinAt(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().beginSequence().pushPause(delay).beginParallel();
    }
}
