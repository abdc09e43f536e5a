package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Sequences {
    private Sequences() {
    }

    /** Pushes action and closes the open group. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return chain.push(action).end();
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain simpleAction(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).beginSequence().pushPause(delay).beginParallel();
    }
}
