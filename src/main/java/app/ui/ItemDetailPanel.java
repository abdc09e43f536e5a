package app.ui;

/**
 * The bag's item detail panel (InventoryFrame.showDetailPanel, item effect kinds 2, 3 and 5). The
 * code doesn't give this class's own behaviour: what it shows and which buttons it holds are not in
 * the code; it is ActionPanel's return button under the item's name.
 */
public final class ItemDetailPanel extends ActionPanel {
    public final Item subject;
    public final CacheKey2 owner;
    public final boolean fromMenu;

    /** The battle bag's form (BattlePanel). */
    public ItemDetailPanel(ClosableHandler host, Item subject, CacheKey2 owner, boolean fromMenu) {
        super(host, null);
        this.subject = subject;
        this.owner = owner;
        this.fromMenu = fromMenu;
    }

    public ItemDetailPanel(InventoryFrame frame, Item subject, CacheKey2 owner, boolean fromMenu) {
        super(frame, null);
        this.subject = subject;
        this.owner = owner;
        this.fromMenu = fromMenu;
    }

    public final Button getSelectedButton() {
        return buttons[selectedIndex];
    }
}
