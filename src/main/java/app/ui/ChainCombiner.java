package app.ui;

public abstract class ChainCombiner {

    /**
     * Appends cd2 to cd1, closes the current group and opens a new one; returns cd1's chain.
     */
    public static Chain combineChains(Chain cd1, ActionState cd2) {
        return cd1.append(cd2).endGroup().beginGroup();
    }

    /** Pushes action, then opens inside the open group a sequence that waits delay before a parallel group. */
    public static Chain combineChains(final Chain chain, final ActionState action, final float delay) {
        return chain.push(action).beginSequence().pushPause(delay).beginParallel();
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain withEffect(final Chain chain, final ActionState action) {
        return combineChains(chain, action);
    }

    /** Pushes action, closes the open group and opens a parallel one. */
    public static Chain combine(final Chain chain, final ActionState action) {
        return ChainCombiner.combineChains(chain, action);
    }
}
