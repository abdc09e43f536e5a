package app.ui;

/** The count of a host's updates that ThrottledTask reads and resets (UpdateHost.counter). */
public final class UpdateCounter {
    public int count;
}
