package app.ui;

/** Steps that animations add to a chain in one call. */
public final class ChainFactory {
    private ChainFactory() {
    }

    /** Pushes action, closes the open group, then opens a sequence that waits delay before a parallel group. */
    public static Chain addAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.create(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain addDelayed(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain after(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain appendDelayed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain appendTimed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain attach(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain attachMotion(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group, then opens a sequence that waits delay before a parallel group. */
    public static Chain blend(final Chain chain, final ActionState action, final float delay) {
        return Sequence.create(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain build(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain chain(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain combine(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combineTimed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain create(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain insert(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain insertAt(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain join(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain merge(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain mergeAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain mix(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain of(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain overlap(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain overlay(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain parallel(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain schedule(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain start(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain wrap(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain wrap(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes the open group, then opens a sequence that waits delay before a parallel group. */
    public static Chain join(final Chain chain, final ActionState action, final float delay) {
        return Sequence.create(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain make(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain build(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain parallel(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain wrapChain(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain mergeTimed(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain interleave(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain attachAction(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain overlayAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain withOffset(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain scheduleAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain spark(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain sequence(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    public static Chain createScaled(final float delay) {
        return CdFactory.createScaled(delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain crossfade(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain addTimed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain append(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain sequence(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combineDelayed(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain begin(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain attachController(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain compose(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain createChain(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain startAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain overlap(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
