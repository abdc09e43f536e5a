package app.ui;

/**
 * A screen whose shown state a server reply switches (ServerResponseHandler, code 102): the
 * state, the one it left so it can go back, and the reply the new state shows. The code doesn't
 * give this class; refresh hands the change to the screen that shows it (onRefresh).
 */
public final class ScreenController {
    public int state;
    public int previousState;
    public ServerReply pendingResponse;
    /** Redraws the screen for the state; set by the screen that owns the controller. */
    public Runnable onRefresh;

    public void refresh() {
        if (this.onRefresh != null) {
            this.onRefresh.run();
        }
    }
}
