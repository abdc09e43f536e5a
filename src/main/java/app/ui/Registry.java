package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public final class Registry
{
    public final HashMap<Short, Definition> itemsById;
    public final HashMap<Short, Definition> allItems;
    /** BattleCommand's, EncounterCounter's and BrokerPanel's name for the definitions by id; AdvancedSearchDialog's is items. */
    public final HashMap<Short, Definition> definitions, items;
    public static Registry instance;
    
    public Registry() {
        super();
        this.itemsById = new HashMap();
        // The data pack puts the definitions under one name (definitions); the dex lists read them as allItems.
        this.allItems = this.itemsById;
        this.definitions = this.items = this.itemsById;
    }
    
    static {
        // The instance is created eagerly, so getInstance only rebuilds it if something sets it to
        // null.
        Registry.instance = new Registry();
    }
    
    public static Registry getInstance() {
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
        return Registry.instance;
    }
    
    public final Definition getItemById(final short n) {
        return this.itemsById.get(n);
    }

    /** TradeScreen's names for getInstance and getItemById. */
    public static Registry instance() {
        return getInstance();
    }

    public final Definition lookup(final short n) {
        return getItemById(n);
    }
    
    public final ArrayList<Definition> getSortedItems(final byte b) {
    	final ArrayList<Definition> list = new ArrayList<Definition>();
    	for (Definition next : this.allItems.values()) {
            // Items with a slot below 1 for this key are left out; the rest sort by ascending
            // slot.
            if (next.getSlot(b) >= 1) {
                list.add(next);
            }
        }
        Collections.sort(list, Comparator.comparingInt(zoneDef -> zoneDef.getSlot(b)));
        return list;
    }
    
    public final Collection<Definition> getAllItems() {
        return this.itemsById.values();
    }
}
