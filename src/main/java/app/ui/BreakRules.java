package app.ui;

/** Tests on BreakTable's step results (LookaheadBreakIterator). The code doesn't give this class. */
public final class BreakRules {
    private BreakRules() {
    }

    /** The step reached a value: a match ends here. */
    public static boolean isAccepting(int state) {
        return TrieStates.hasValue(state);
    }

    /** The text still matches: the walk may go on. */
    public static boolean isContinuable(int state) {
        return state != 1;
    }
}
