package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainMixer {
    private ChainMixer() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain mix(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
