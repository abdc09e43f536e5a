package app.ui;

/**
 * The state a SessionHolder's session is in. The code names only IDLE, the state a session
 * starts in; the class is its plainest form from that caller (SessionState names an unrelated
 * class elsewhere).
 */
public enum SessionPhase {
    IDLE
}
