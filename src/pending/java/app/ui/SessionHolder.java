package app.ui;

/**
 * Pairs a client with its session state, which starts as IDLE.
 */
public final class SessionHolder {
    public final SessionClient client;
    public SessionState state = SessionState.IDLE;

    public SessionHolder(SessionClient client) {
        this.client = client;
    }
}
