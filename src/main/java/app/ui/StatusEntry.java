package app.ui;

/**
 * The client's record of one status source (GameClient.statuses, by source id): its state, its
 * duration as the server sent it, and when it was last set, in whole seconds since the epoch.
 */
public final class StatusEntry {
    public ActiveState kind;
    public int duration;
    public int updatedAt;

    public StatusEntry(ActiveState kind, int duration) {
        this.kind = kind;
        this.duration = duration;
        this.updatedAt = (int) (System.currentTimeMillis() / 1000L);
    }
}
