/*
 * Reads a session timing record and acts on it. Foreground records reply with a timestamp packet
 * on reset. Background records read an extra detail string, store the measured delay as ping and
 * post a text notification.
 */
package app.ui;

public final class SessionReporter extends BaseRecord {
    public boolean isForeground;
    public long startTime;
    public long elapsedMillis;

    public String detail = "";

    @Override
    public final void read() {
        // The mask reads the byte unsigned, and only the value 1 means foreground.
        this.isForeground = (this.reader.get() & 255) == 1;
        this.startTime = this.reader.getLong();
        if (!this.isForeground) this.detail = this.readString();
        this.elapsedMillis = System.currentTimeMillis() - this.startTime;
    }

    @Override
    public final void onReset() {
        if (this.isForeground) this.attachUnit(new TimestampPacket(this.startTime, true));
    }

    @Override
    public final void apply() {
        if (this.isForeground) return;
        // The round trip of the client's own ping (/ping) is what the HUD's ping row shows (PingStat).
        this.getAttachment().pingValue = (short) this.elapsedMillis;
        // Text 6776 is chosen when detail is empty and 6777 otherwise; both get elapsed
        // milliseconds and detail as arguments.
        this.getAttachment().filterMessage(new SessionRequest(Channels.GAME_NOTIFICATIONS, CacheKey2.ZERO, "", null, (byte) 0, Text.format(
            this.detail.isEmpty() ? 6776 : 6777, this.elapsedMillis + "", this.detail)));
    }
}
