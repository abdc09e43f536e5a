package app.ui;

/** The slot collection of the eleventh kind that EntityUpdatePacket2 creates. */
public final class DefaultSlotMap extends SlotCollection {
    public DefaultSlotMap() {
        super(Config.ELEVENTH);
    }
}
