package app.ui;

/**
 * A sell-list row of the NPC shop (ItemShopDialog): a bag entry offered to the shop. Its cost
 * stays 0, so the price read is the item's own stack value (Slot.getCost), the most that can be
 * sold is the count held, and amount is the row index as for stock slots.
 */
public final class ShopSlotEntry extends Slot {
    public final Descriptor2 entry;

    public ShopSlotEntry(Descriptor2 entry, Region2 currency, int index) {
        super(entry.item, currency, 0, (short) 1, index, entry.info.level);
        this.entry = entry;
    }

    /** The handle of the bag stack being sold. */
    @Override
    public CacheKey2 createHandle() {
        return this.entry.info.owner;
    }
}
