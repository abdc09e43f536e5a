package app.ui;

/** The slot collection of the ninth kind that EntityUpdatePacket2 creates. */
public final class DefaultSlotList extends SlotCollection {
    public DefaultSlotList() {
        super(Config.NINTH);
    }
}
