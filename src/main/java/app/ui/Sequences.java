package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Sequences {
    private Sequences() {
    }

    /** Pushes action and closes the open group. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return Pipeline2.combine(chain, action);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain simpleAction(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain append(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain finish(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }
}
