package app.ui;

/**
 * One line of the moderator's action log (Log.entries). The code doesn't give this class: its
 * plainest form from GameHandler, which fills it, and ActionLogTableModel, which shows it.
 */
public final class LogEntry {
    public String playerName;
    public String action;
    /** Seconds since the epoch. */
    public int timestamp;
}
