package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainBlend {
    private ChainBlend() {
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain blend(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }
}
