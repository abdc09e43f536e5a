package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainDelays {
    private ChainDelays() {
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain afterDelay(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain appendDelayed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain addAfterDelay(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
