package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainSteps {
    private ChainSteps() {
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain addStep(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain delayed(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }
}
