/*
 * Runnable that flips the owner's renderer enabled flag on each run, so two runs restore the
 * original state.
 */
package app.ui;

public final class ToggleTask implements Runnable {
    public ToggleTask(IconWidget session) {
        owner = session;
    }

    @Override
    public final void run() {
        AvatarRenderer2 renderer = owner.renderer;
        renderer.enabled = !renderer.enabled;
    }

    public final IconWidget owner;
}
