package app.ui;

/**
 * The dialog a player waits in while the server works through a request: NotifyAction finds it on
 * the game root, updates it on each status and closes it on a finished or aborted one. The code
 * gives neither what opens it nor what it shows, so it is a plain window whose update lays it out
 * again.
 */
public final class WaitDialog extends WindowBase {

    public final void update() {
        invalidateLayout();
    }
}
