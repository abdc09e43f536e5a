/*
 * Spinner adjuster that stores its value as GameConfig.battleSize. It then resets and refreshes
 * the active view if there is one, lays out the overlay if there is one, and refreshes the
 * tutorial state.
 */
package app.ui;

public final class ScreenRefreshHandler extends ValueAdjuster {
    public ScreenRefreshHandler(Spinner spinner) {
        super(spinner);
    }

    @Override
    public final void setValue(int n) {
        super.setValue(n);
        // Copies the value the base setter stored, not the raw argument.
        GameConfig.battleSize = this.value;
        if (GameRoot.scene.getActiveView() != null) {
            GameRoot.scene.getActiveView().resetLayout();
            GameRoot.scene.getActiveView().refresh();
        }
        if (GameRoot.scene.overlay != null) {
            GameRoot.scene.overlay.layout();
        }
        GameGlobals.tutorialState.refresh();
    }
}
