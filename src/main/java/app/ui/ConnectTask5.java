package app.ui;

/**
 * Connects the session while it has no render context, otherwise updates it.
 */
public final class ConnectTask5 implements Runnable {

    public final RenderSession session;

    public ConnectTask5(final RenderSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // A null render context means the session was never connected, so this connects instead of
        // updating; nothing else runs that time.
        if (session.renderContext == null) {
            session.connect();
            return;
        }
        session.update();
    }
}
