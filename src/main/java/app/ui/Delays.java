package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Delays {
    private Delays() {
    }

    /** Pushes action, closes the open group, then opens a sequence that waits delay before a parallel group. */
    public static Chain addDelayed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.create(chain, action, delay);
    }
}
