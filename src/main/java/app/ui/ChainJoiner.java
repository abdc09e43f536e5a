package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainJoiner {
    private ChainJoiner() {
    }

    /** Pushes action and closes the open group. */
    public static Chain join(final Chain chain, final ActionState action) {
        return Pipeline2.combine(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain join(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain joinAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
