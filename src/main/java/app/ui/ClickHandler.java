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

    @Override
    public void refreshBadge(Event event) {
        this.layoutCache.update();
    }
}
