package app.ui;

/**
 * Extension of {@link InputMatcher} with operations for setting and clearing a flag.
 */
public interface FlagHandler extends InputMatcher {
    /**
     * Both operations take the flag bits and a value and report a boolean result.
     */
    boolean setFlagged(int handleFlags, boolean value);

    boolean clearFlagged(int handleFlags, boolean value);
}
