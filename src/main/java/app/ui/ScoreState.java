package app.ui;

/**
 * The state of the online service that the launcher's message consults (GameGlobals.scoreState).
 * The service is not part of this program, so the state is never ready; active and paused are
 * kept as their callers set them.
 */
public final class ScoreState {
    public volatile boolean active = true;
    public volatile boolean paused;
    public volatile boolean ready;

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final boolean isReady() {
        return this.active && this.ready;
    }

    /** Asks the service again; with no service there is no answer, so it is not ready. */
    public final void refresh(boolean force) {
        this.ready = false;
    }
}
