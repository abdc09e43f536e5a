package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainArmer {
    private ChainArmer() {
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain arm(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }
}
