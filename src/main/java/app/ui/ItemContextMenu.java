package app.ui;

/**
 * The bag's context menu for an item used on a monster (InventoryFrame.onTarget). The code doesn't
 * give this class's own behaviour: its entries are not in the code; it is ActionPanel's return
 * button under the item's name.
 */
public final class ItemContextMenu extends ActionPanel {
    public final Item key;
    public final CacheKey2 owner;
    public final Card card;

    /** The battle bag's form (BattlePanel). */
    public ItemContextMenu(ClosableHandler host, Item key, CacheKey2 owner, Card card) {
        super(host, null);
        this.key = key;
        this.owner = owner;
        this.card = card;
    }

    public ItemContextMenu(InventoryFrame frame, Item key, CacheKey2 owner, Card card) {
        super(frame, null);
        this.key = key;
        this.owner = owner;
        this.card = card;
    }
}
