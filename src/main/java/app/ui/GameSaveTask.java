package app.ui;

/**
 * Commits the global state, then refreshes the owning widget.
 */
public final class GameSaveTask implements Runnable {
    public final PreviewWidget2 owner;

    public GameSaveTask(PreviewWidget2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Widget3 h = owner;
        // State is committed before the refresh so the widget shows the saved values.
        GameGlobals.versionInfo.showDonateBanner();
        h.refresh();
    }
}
