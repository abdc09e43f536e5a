package app.ui;

/** Steps that animations add to a chain in one call. */
public final class FinalMotion {
    private FinalMotion() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain attachMotion(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
