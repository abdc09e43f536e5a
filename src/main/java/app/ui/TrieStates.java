package app.ui;

/** Tests on ByteTrieWalker's result numbers (GraphemeBreakIterator). The code doesn't give this class. */
public final class TrieStates {
    private TrieStates() {
    }

    /** Whether the step ended on a value (2 with more to come, 3 final). */
    public static boolean hasValue(int result) {
        return result >= 2;
    }
}
