package app.ui;

/**
 * Adds one entry at the end of a list view (EntryDispatcher posts one per entry, in array order):
 * the code doesn't give it; it does what PrependTask does, at the other end of the list.
 */
public final class RegisterEntryTask implements Runnable {
    public final ItemListView listView;
    public final ConfigEntry2 entry;

    public RegisterEntryTask(ItemListView listView, ConfigEntry2 entry) {
        this.listView = listView;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.listView.items.add(this.entry);
        this.listView.layout.invalidate(this.listView.bounds);
        this.listView.rebuild();
        this.listView.updateScroll();
    }
}
