package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainOps {
    private ChainOps() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain withAction(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combineChains(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
