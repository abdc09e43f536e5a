/*
 * Runnable that hides the vault window on the given HUD screen by toggling it with false.
 */
package app.ui;

public final class ReleaseTask3 implements Runnable {
    public final HudScreen manager;

    public ReleaseTask3(HudScreen monMenuManager) {
        this.manager = monMenuManager;
    }

    @Override
    public final void run() {
        this.manager.toggleVaultWindow(false);
    }
}
