package app.ui;

/**
 * The panel ToggleRunnable lays over its screen. The code doesn't give this class: its plainest
 * form from that caller, an empty panel that knows its screen.
 */
public class OverlayPanel extends Widget3 {
    public final OverlayScreen screen;

    public OverlayPanel(OverlayScreen screen) {
        this.screen = screen;
    }
}
