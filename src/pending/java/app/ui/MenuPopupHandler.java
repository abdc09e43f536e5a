package app.ui;

/**
 * Handler for the `menupopup` tag. Opening and closing it sets the menu
 * key in the menu host's settings.
 */
public final class MenuPopupHandler extends ActionButton {

    public final MenuRef menuRef;

    public final Widget3 menuHost;

    public final int index;

    public MenuPopupHandler(int index, MenuRef menuRef, Widget3 menuHost) {
        this.menuHost = menuHost;
        this.menuRef = menuRef;
        this.index = index;
    }

    /**
     * Factory-lookup key.
     */
    @Override
    public String getTagName() {
        return "menupopup";
    }

    /**
     * Clears `open` and sets the menu key on the menu host to true.
     */
    @Override
    public void onOpen(Event event) {
        // open is cleared before the key is set, so the handler never keeps open true after
        // opening.
        this.open = false;
        // getClass() on menuRef throws NullPointerException when menuRef is null.
        this.menuRef.getClass();
        this.menuHost.settings.put(MenuRef.MENU_KEY, true);
    }

    @Override
    public void onClose(Event event) {
        this.menuHost.settings.put(MenuRef.MENU_KEY, false);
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
