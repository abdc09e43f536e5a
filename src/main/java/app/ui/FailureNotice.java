package app.ui;

/**
 * The failure message that FailureExitTask runs after: whether closing it ends the program. The
 * code doesn't give the class (FailureExitTask names it Callback5, which is an unrelated
 * interface elsewhere); it holds the one field its caller reads.
 */
public final class FailureNotice {
    public boolean exitOnClose;
}
