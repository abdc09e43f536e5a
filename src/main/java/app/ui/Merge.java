package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Merge {
    private Merge() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
