package app.ui;

/**
 * The text of a StatsPanel. The code doesn't give this class: its plainest form from its callers
 * (GameHandler hands it a new text with update, MatchmakingWindow posts it to show the last one).
 */
public final class PanelView extends TextLabel implements Runnable {
    public String pending = "";

    public final void update(String text) {
        this.pending = text;
        ServiceRegistry.platformInfo.post(this);
    }

    @Override
    public final void run() {
        setText2(this.pending);
    }
}
