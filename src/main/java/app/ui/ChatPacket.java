package app.ui;

/**
 * A moderator log line from the game server: a status, then, for status 0, who did what and when
 * (seconds). The code doesn't give this record: its plainest form from GameHandler.onQuestUpdated,
 * which logs a status-0 line into Log.entries; the wire layout is this record's own guess.
 */
public final class ChatPacket extends BaseRecord {
    public byte status;
    public String sender;
    public String text;
    /** The time of the action, in seconds (ActionLogTableModel shows it as a date). */
    public int channel;

    @Override
    public final void read() {
        this.status = reader.get();
        if (this.status == 0) {
            this.sender = readString();
            this.text = readString();
            this.channel = reader.getInt();
        }
    }

    @Override
    public final void apply() {
        getAttachment().onQuestUpdated(this);
    }
}
