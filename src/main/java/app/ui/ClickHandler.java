package app.ui;

/** The button of a tab in a tab bar: clicking it selects the tab. */
public final class ClickHandler extends Button {
    public final TabButton3 tab;
    /** The tab's icon (InventoryFrame sets its textures), drawn over the button. */
    public final LayoutCache layoutCache = new LayoutCache(this);

    public ClickHandler(TabButton3 tab) {
        this.tab = tab;
        setStyleName("tabbutton");
        setOnClick(() -> tab.setValue(true));
    }

    /**
     * The title, with room for the tab's close button on either side of the centred title. Not where
     * layout last put the close button (at the button's right edge), which widened the tab at each
     * layout until its title left the window.
     */
    @Override
    public int getPrefInnerWidth() {
        Button close = this.tab.closeButton;
        return (hasText() && this.peer != null ? getTextWidth() : 0) + (close != null ? 2 * close.getPrefWidth() : 0);
    }

    @Override
    public void refreshBadge(Event event) {
        this.layoutCache.update();
    }
}
