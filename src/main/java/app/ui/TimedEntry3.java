/*
 * Pairs an entry target with a slot number and stamps the entry with the time it was created.
 */
package app.ui;

public final class TimedEntry3 {
    public EntryTarget target;
    public int slot;
    public int createdTime;
    public TimedEntry3(EntryTarget entryTarget, int timerOffset) {
        // Seconds since the epoch: milliseconds are dropped, then the value is narrowed to int.
        this.createdTime = (int)(System.currentTimeMillis() / 1000L);
        this.target = entryTarget;
        this.slot = timerOffset;
    }
}
