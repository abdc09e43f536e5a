/*
 * Holds the slots offered by one shop, keyed by item id in an EventQueue, together with its
 * currency region and two text ids. Slots are built by createItem, which branches on the kind that
 * settings maps to. getItem returns a stored slot, or creates and stores one with zero cost and
 * count.
 */
package app.ui;

public final class ShopStock {
    public static final Logger2 LOG = LogFactory.getLogger(ShopStock.class);
    public final ShopSettings settings;
    public final Region2 currency;
    public final int titleTextId;
    public final int buyLabelId;
    public final EventQueue items = new EventQueue();

    public ShopStock(ShopSettings settings, Region2 currency, int titleTextId, int buyLabelId) {
        this.settings = settings;
        this.currency = currency;
        this.titleTextId = titleTextId;
        this.buyLabelId = buyLabelId;
    }

    public final Slot[] getItems() {
        return (Slot[]) items.toArray(new Slot[0]);
    }

    public final Slot getItem(short id) {
        // A miss also stores the new slot, because createItem puts it into items, so later calls
        // with the same id find it.
        if (items.containsKey(id)) {
            return (Slot) items.get(id);
        } else {
            return createItem(id, currency, (short) 0, (short) 0);
        }
    }

    public final Region2 getCurrencyType() {
        return currency;
    }

    public final int getTitleTextId() {
        return titleTextId;
    }

    public final int getBuyLabelId() {
        return buyLabelId;
    }

    /**
     * The position argument is items.size() before insertion, so with distinct ids the first slot
     * gets 0 and the second gets 1. A kind other than 1 or 2 returns null and stores nothing.
     */
    public final Slot createItem(short itemId, Region2 region, short cost, short count) {
        Slot variant = null;
        switch (KindIndexMap3.indexMap[settings.index]) {
            case 1:
                variant = new Slot(EntryRegistry2.INSTANCE.getOrCreate(itemId), region, 0, cost, items.size(), count);
                items.put(variant.getId(), variant);
                break;
            case 2:
                ItemRecord item = Registry6.INSTANCE.lookupOrCreate(itemId);
                if (item == null) {
                    // The new exception gives the log entry a stack trace; nothing is thrown, and
                    // null reaches the caller with no slot stored.
                    LOG.error("Missing item {} for shop!", itemId, new RuntimeException());
                    return null;
                }
                variant = new Slot(item, region, cost, items.size(), count);
                items.put(variant.getId(), variant);
                break;
        }
        return variant;
    }
}
