package app.ui;

/**
 * Holds the item whose serial and level PositionSender sends. The code doesn't give this class; its form is taken
 * from that caller.
 */
public class MessageHolder {
    public InventoryItem message;
}
