package app.ui;

/** Steps that animations add to a chain in one call. */
public final class Chains {
    private Chains() {
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain append(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain attach(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain build(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain combine(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combineChains(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain concat(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain crossfade(final Chain chain, final ActionState action, final float delay) {
        return ChainCombiner.combineChains(chain, action, delay);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain join(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes three groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain make(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).end().end().end().beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain merge(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action and closes the open group. */
    public static Chain overlay(final Chain chain, final ActionState action) {
        return Pipeline2.combine(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain parallel(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain sequence(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain wrap(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain blend(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action and closes the two innermost groups. */
    public static Chain finish(final Chain chain, final ActionState action) {
        return Sequence.blend(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain create(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain assemble(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain group(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain withDecal(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain link(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain of(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain insertAt(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain sequence(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain appendAfter(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain withAnimation(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain join(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain make(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }

    /** Pushes action, closes two groups, then opens a sequence that waits delay before a parallel group. */
    public static Chain create(final Chain chain, final ActionState action, final float delay) {
        return Sequence.blend(chain, action, delay);
    }
}
