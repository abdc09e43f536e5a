package app.ui;

/**
 * The slot collection of the second kind that EntityUpdatePacket2 creates (60 slots).
 */
public final class DefaultPanel extends SlotCollection {
    public DefaultPanel() {
        super(Config.SECOND);
    }
}
