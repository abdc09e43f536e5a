package app.ui;

/** The slot collection of the eighth kind that EntityUpdatePacket2 creates. */
public final class DefaultSlotGroup extends SlotCollection {
    public DefaultSlotGroup() {
        super(Config.EIGHTH);
    }
}
