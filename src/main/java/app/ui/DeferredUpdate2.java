/*
 * Runs as a callback on the owner's fade tween: it restores the owner's focus, then removes itself
 * from that tween's callback array.
 */
package app.ui;

public final class DeferredUpdate2 implements Runnable {
    public final FocusableWidget owner;

    public DeferredUpdate2(FocusableWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.restoreFocus();
        this.owner.fadeTween.callbacks = CallbackArrays.removeElement(this, this.owner.fadeTween.callbacks);
    }
}
