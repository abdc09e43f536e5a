/*
 * Keeps Item objects by short id in one shared singleton; getOrCreate builds and registers a
 * default Item when an id is missing, and values lists the entries map in ascending id order.
 */
package app.ui;

import java.util.Collection;
import java.util.TreeMap;

public final class EntryRegistry2 {
    public static final EntryRegistry2 INSTANCE = new EntryRegistry2(), instance = INSTANCE;

    public final TreeMap<Short, Item> lookup = new TreeMap<>();
    public final TreeMap<Short, Item> entries = new TreeMap<>();
    public final MappingTable mappingTable = new MappingTable();
    public final EntryIndex entryIndex = new EntryIndex();

    public static EntryRegistry2 getInstance() {
        return INSTANCE;
    }

    public final void register(Item item) {
        // Both maps get the same Item; registering an id a second time replaces the earlier Item
        // in each.
        lookup.put(item.id, item);
        entries.put(item.id, item);
    }

    public final Item getOrCreate(short id) {
        Item item = (Item)lookup.get(id);
        if (item == null) {
            item = new Item(
                id, (short)-1, 1450, 1451, (short)0, Category3.MAIN
            );
            register(item);
        }

        return item;
    }

    public final Collection values() {
        return entries.values();
    }
}
