/*
 * Runnable that inserts an entry at the top of an item list view, then refreshes it by
 * invalidating the layout over its bounds, rebuilding, and updating the scroll, in that order.
 */
package app.ui;

public final class PrependTask implements Runnable {
    public final ItemListView listView;
    public final ConfigEntry2 entry;

    public PrependTask(ItemListView itemListView, ConfigEntry2 entry) {
        this.listView = itemListView;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.listView.items.add(0, this.entry);
        this.listView.layout.invalidate(this.listView.bounds);
        this.listView.rebuild();
        this.listView.updateScroll();
    }
}
