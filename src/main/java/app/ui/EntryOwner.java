package app.ui;

/**
 * What EntryDispatcher registers its entries with: the code doesn't give it; it holds the list view
 * (ItemListView, the list of ConfigEntry2 that GameHandler fills) that the entries go into.
 */
public class EntryOwner {
    public ItemListView registry;
}
