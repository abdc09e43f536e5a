package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Chains {
    private Chains() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain append(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain attach(final Chain chain, final ActionState action) {
        return chain.push(action).end().end();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain build(final Chain chain, final ActionState action) {
        return chain.push(action).end().end();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combine(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combineChains(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain concat(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain crossfade(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain join(final Chain chain, final ActionState action) {
        return chain.push(action).end().end();
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain make(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return chain.push(action).end().end();
    }

    /** Pushes action and closes the open group. */
    public static Chain overlay(final Chain chain, final ActionState action) {
        return chain.push(action).end();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain parallel(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain sequence(final Chain chain, final ActionState action) {
        return chain.push(action).end().beginParallel();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain wrap(final Chain chain, final ActionState action) {
        return chain.push(action).end().end();
    }
}
