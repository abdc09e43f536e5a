package app.ui;

/**
 * The client's build number, which the launcher compares with the levels that
 * PlayStateAnimator.prepare() finds. 0 means no build number: the launcher then skips the check.
 */
public final class OliveImpl {
    public static int ticks;
}
