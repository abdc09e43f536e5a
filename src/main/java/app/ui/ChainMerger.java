package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainMerger {
    private ChainMerger() {
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combineTimed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain mergeChains(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain withAnimation(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain mergeAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
