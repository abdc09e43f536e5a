package app.ui;

/**
 * MarketScreen's slot of the card to offer. The code doesn't give the class: a button showing the
 * selected card's icon, its name as the tooltip; a click runs its actions, a secondary click its
 * menu action (the screen opens ItemMenus.gridMenu there, which selects the card picked).
 */
public final class ItemGrid extends Button {
    public final LayoutCache layout = new LayoutCache(this);
    public Card selected;
    public Runnable onMenu;
    public boolean selectable;

    public ItemGrid() {
        setStyleName("item-slot");
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setOnMenu(Runnable onMenu) {
        this.onMenu = onMenu;
    }

    public final void setSlotSize(int width, int height) {
        setPreferredSize(width, height);
    }

    public final LayoutCache getLayout() {
        return this.layout;
    }

    public final void setSelectedItem(Card card) {
        this.selected = card;
        rebuild();
    }

    /** Shows the selected card: its icon and, as the tooltip, its name; nothing when none is. */
    public final void rebuild() {
        this.layout.clear();
        Card card = this.selected;
        if (card == null) {
            setTooltip(null);
        } else {
            this.layout.setFrames(Sprites.INSTANCE.getIcon(card.getPlayability(), card.owner.getDisplaySpecies(), card.owner.isFlagA(), card.owner.isFlagH()));
            setTooltip(card.getDisplayName());
        }
    }

    @Override
    public boolean handleEvent(Event2 event) {
        if (event.type == Event2.MOUSE_CLICKED && event.button == 1 && this.onMenu != null) {
            this.onMenu.run();
            return true;
        }
        return super.handleEvent(event);
    }

    @Override
    public void refreshBadge(Event event) {
        this.layout.update();
    }
}
