/*
 * Pairs a game client with a session phase that starts at IDLE.
 */
package app.ui;

public final class SessionHolder {
    public final GameClient client;
    public SessionPhase state = SessionPhase.IDLE;

    public SessionHolder(GameClient client) {
        this.client = client;
    }
}
