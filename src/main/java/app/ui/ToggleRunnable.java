package app.ui;

/**
 * Toggles the overlay panel and keeps the button's selected state in step with it.
 */
public final class ToggleRunnable implements Runnable {
    public final OverlayScreen scene;

    public ToggleRunnable(final OverlayScreen scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        if (this.scene.overlay == null) {
            this.scene.overlay = new OverlayPanel(this.scene);
            this.scene.addChild(this.scene.overlay);
            this.scene.button.state.setSelected(true);
        } else {
            // The overlay reference is cleared here, so the next run opens the overlay again.
            this.scene.removeChild(this.scene.overlay);
            this.scene.overlay = null;
            this.scene.button.state.setSelected(false);
        }
        // Layout is refreshed after either branch so the added or removed child is measured.
        this.scene.refreshLayout();
    }
}
