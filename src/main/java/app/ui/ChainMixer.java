package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainMixer {
    private ChainMixer() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain mix(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain mix(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
