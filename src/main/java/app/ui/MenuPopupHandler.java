package app.ui;

/**
 * The popup of a menu at one level of a MenuBase (TWL Menu.MenuPopup): while it is open, the
 * button that opened it (menuHost) is in the menu-open state.
 */
public final class MenuPopupHandler extends ActionButton {

    public final ScrollableTransformer menuRef;

    public final Widget3 menuHost;

    public final int index;

    public MenuPopupHandler(int index, ScrollableTransformer menuRef, Widget3 menuHost) {
        this.menuHost = menuHost;
        this.menuRef = menuRef;
        this.index = index;
    }

    @Override
    public String getWidgetType() {
        return "menupopup";
    }

    /**
     * Sets the menu-open state on the menu host.
     */
    @Override
    public void onAttach(Event event) {
        // getClass() on menuRef throws NullPointerException when menuRef is null.
        this.menuRef.getClass();
        this.menuHost.animState.set(ScrollableTransformer.MENU_KEY, true);
    }

    @Override
    public void onDetach(Event event) {
        this.menuHost.animState.set(ScrollableTransformer.MENU_KEY, false);
        this.menuRef.getClass();
    }

    /**
     * True if the base handler accepts the event or the event is consumed.
     */
    @Override
    public boolean handleEvent(Event2 event) {
        // A consumed event counts as handled even when the base handler would refuse it.
        return super.handleEvent(event) || event.isConsumed();
    }
}
