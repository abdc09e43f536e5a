package app.ui;

/**
 * Runnable that opens the menu window, or closes it if it is already open.
 */
public final class ToggleMenuTask implements Runnable {
    public final HudScreen owner;

    public ToggleMenuTask(HudScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HudScreen dh = owner;
        // The menu field is the only record of whether the window is open, so it is cleared on
        // close.
        if (dh.menu != null) {
            dh.menu.remove();
            dh.menu = null;
        } else {
            // Added as a child before show and alignment so it has a parent when displayed.
            dh.menu = new WordPingWindow(dh);
            dh.addChild(dh.menu);
            dh.menu.show();
            dh.menu.setAlignment(Align.CENTER);
        }
    }
}
