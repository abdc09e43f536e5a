package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainSteps {
    private ChainSteps() {
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain addStep(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain delayed(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain appendTimed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Waits delay, then runs callback. */
    public static Chain delay(final ScheduledMidTickListener callback, final Chain chain, final float delay) {
        return chain.pushPause(delay).push(Action3.of(callback));
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain attach(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain addStep(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
