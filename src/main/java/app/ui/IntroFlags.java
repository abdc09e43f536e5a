package app.ui;

/** Set once PlayStateAnimator.prepare() has run, so that a later launcher does not run it again. */
public final class IntroFlags {
    public static volatile boolean introDone;
}
