package app.ui;

public final class SlotState {
    public String label;
    public byte flags = 0;
    public int level;
    /** When the member last went on or off line, in epoch seconds (GuildFlagUpdatePacket). */
    public int timestamp;
    /**
     * Four slots; -1 marks an empty one, and counts and levels use the same indexes.
     */
    public short[] slotIds  = new short[]{-1, -1, -1, -1};
    public byte[]  counts = new byte[4];
    public byte[]  levels = new byte[4];

    /**
     * The slot argument is not stored.
     */
    public SlotState(byte slot, int level, String label) {
        this.label    = label;
        this.level = level;
    }

    public byte getFlags() {
        return this.flags;
    }
}
