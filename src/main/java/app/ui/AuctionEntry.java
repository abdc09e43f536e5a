package app.ui;

/**
 * One row of the broker's auction history (EntryTableReader reads it, BrokerWindow.populateTable
 * shows it): when it closed, its category (a category without a name id shows no row) and the
 * items it offered.
 */
public final class AuctionEntry {
    public final long timestamp;
    public final ItemCategory info;
    public final ItemStack[] items;

    public AuctionEntry(long timestamp, ItemCategory info, ItemStack[] items) {
        this.timestamp = timestamp;
        this.info = info;
        this.items = items;
    }
}
