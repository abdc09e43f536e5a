package app.ui;

/**
 * A widget that knows the screen it goes on, for PanelRefresher's queued attach; the code doesn't
 * give this class, so this is its plainest form from that caller: a Widget3 with its screen.
 */
public class ScreenHolder extends Widget3 {
    public BaseComponent screen;
}
