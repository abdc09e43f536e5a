package app.ui;

public final class NameRecord extends BaseRecord {
    @Override
    public final void read() {
        // Fields are read in wire order: flags, level, then name.
        flags = reader.get();
        level = reader.get();
        name = readString();
    }

    @Override
    public final void apply() {
        GameHandler handler = (GameHandler) getAttachment();
        // A trade opens: level is the local side, name the partner. Bit 2 and bit 1 of flags give
        // the two booleans in that order.
        SoundChannel notice = new SoundChannel(level, name, (flags & 2) != 0, (flags & 1) != 0);
        handler.arenaState = notice;
        handler.game.hud.toggleNoticeDialog(notice);
    }

    public byte flags;
    public byte level;
    public String name;
}
