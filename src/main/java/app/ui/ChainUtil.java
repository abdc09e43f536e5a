package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainUtil {
    private ChainUtil() {
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain append(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }
}
