package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Builder {
    private Builder() {
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain overlap(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain stagger(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain blend(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain build(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain insert(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain create(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
