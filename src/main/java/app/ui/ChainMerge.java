package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainMerge {
    private ChainMerge() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
