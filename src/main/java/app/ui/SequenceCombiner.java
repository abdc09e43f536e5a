package app.ui;

/** Steps that animations add to a chain in one call. */
public final class SequenceCombiner {
    private SequenceCombiner() {
    }

    /** Pushes action and closes the open group. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return Pipeline2.combine(chain, action);
    }
}
