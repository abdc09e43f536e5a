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
        // Bit 2 and bit 1 of flags give the two notice booleans in that order.
        NameNotice notice = new NameNotice(level, name, (flags & 2) != 0, (flags & 1) != 0);
        handler.nameNotice = notice;
        handler.view.noticePanel.show(notice);
    }

    public byte flags;
    public byte level;
    public String name;
}
