package app.ui;

/**
 * The client's card action menu (StageScreen: ClientState.current.actionMenu); the code gives only
 * its entries, each holding the target it acts on. Nothing in the code builds one.
 */
public final class CardMenu {
    public final MenuEntry[] entries;

    public CardMenu(MenuEntry[] entries) {
        this.entries = entries;
    }

    /** One entry of the menu: the target it holds (null: none). Not the toolkit's app.ui.MenuEntry. */
    public static final class MenuEntry {
        public MenuTarget holder;
    }
}
