package app.ui;

public abstract class Pipeline2 {
    /**
     * Runs chain1 then chain2, builds the result, then mirrors it and builds again.
     */
    public static Chain combine(Chain chain1, ActionState chain2) {
        return chain1.then(chain2).build().mirror().build();
    }

    /** Pushes action and closes the open group. */
    public static Chain append(final Chain chain, final ActionState action) {
        return combine(chain, action);
    }

    /** Pushes action and closes the open group. */
    public static Chain appendLast(final Chain chain, final ActionState action) {
        return combine(chain, action);
    }

    /** Pushes action and closes the open group. */
    public static Chain build(final Chain chain, final ActionState action) {
        return combine(chain, action);
    }

    /** Pushes action and closes the open group. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return combine(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain wrapSequence(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the open group. */
    public static Chain concat(final Chain chain, final ActionState action) {
        return combine(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain finish(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain sequence(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain create(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain withFinal(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combineDelayed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
