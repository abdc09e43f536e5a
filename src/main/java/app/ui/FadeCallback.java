package app.ui;

/**
 * One-shot task that a window leaves on its fade when it is detached from a root: at the end of
 * the fade, a window that is still off screen is made transparent, so that the next attach fades
 * it in from nothing. It then removes itself from the fade's callbacks.
 */
public final class FadeCallback implements Runnable {
    public final FocusableWidget owner;
    public final Event root;

    public FadeCallback(FocusableWidget owner, Event root) {
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void run() {
        ColorTween fade = this.owner.fadeTween;
        fade.callbacks = CallbackArrays.removeElement(this, fade.callbacks);
        if (this.owner.getRoot() == null) {
            fade.fadeOut(0);
        }
    }
}
