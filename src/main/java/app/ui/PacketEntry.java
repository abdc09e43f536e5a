package app.ui;

// claimed by data
/**
 * One entry of a message channel (PairedChannels): either text ids, formatted with the caller's
 * arguments each time they are read (MessageBank.resolveStrings), or ready strings.
 */
public final class PacketEntry {
    /** The key the channel stores it under. */
    public byte id;
    public final int[] ids;
    public final String[] strings;
    /** The button ListMenu selects first (its getPriority): the first, unless set (ConfigLoader sets its sequence tables' to the last). */
    public int value;

    public PacketEntry(byte id, int... ids) {
        this.id = id;
        this.ids = ids;
        this.strings = null;
    }

    public PacketEntry(byte id, String... strings) {
        this.id = id;
        this.ids = null;
        this.strings = strings;
    }
}
