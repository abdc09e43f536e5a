package app.ui;

/**
 * The screen whose overlay panel ToggleRunnable opens and closes, with the button that shows
 * whether it is open. The code doesn't give this class (ToggleRunnable named it Screen, which is
 * another class here): its plainest form from that caller.
 */
public class OverlayScreen extends Widget3 {
    public OverlayPanel overlay;
    public final Checkbox button = new Checkbox();

    public OverlayScreen() {
        addChild(button);
    }

    /** Lays the screen out again after a child was added or removed. */
    public void refreshLayout() {
        invalidateLayout();
    }
}
