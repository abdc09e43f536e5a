package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainLinks {
    private ChainLinks() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain link(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain append(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
