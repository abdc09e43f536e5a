package app.ui;

/**
 * What a message box (DialogScreen) hands its option pages: the two short lists of the request
 * (item ids and their prices for a price list), the dialog type, and the message-bank group,
 * entry and format arguments that a list page reads its button texts from.
 */
public final class MenuConfig {
    public final short[] itemIds;
    public final short[] prices;
    public final DialogType type;
    public final byte kind;
    public final byte index;
    public final String[] variant;

    public MenuConfig(short[] itemIds, short[] prices, DialogType type, byte kind, byte index, String... variant) {
        this.itemIds = itemIds;
        this.prices = prices;
        this.type = type;
        this.kind = kind;
        this.index = index;
        this.variant = variant;
    }
}
