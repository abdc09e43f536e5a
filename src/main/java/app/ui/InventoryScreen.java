package app.ui;

import com.badlogic.gdx.utils.IntArray;

import java.util.ArrayList;

/**
 * The inventory screen's parts that InventorySyncPacket rebuilds when the server sends the items:
 * the item view by category, the two quick slots and the tracked item panel. The code doesn't give
 * this screen or what shows it: each part stays null until something does.
 */
public final class InventoryScreen {
    public InventoryView inventoryView;
    public QuickSlotPanel quickSlots;
    public TrackedItemPanel trackedPanel;

    /** Where the client keeps the screen shown (GameHandler.context.screen); null when none. */
    public static final class Context {
        public InventoryScreen screen;
    }

    /**
     * The items by category (row 0 holds every indexed item) and by id. Not the slot cell of the
     * same name: InventorySyncPacket imports this one.
     */
    public static final class InventoryView {
        public InventoryItem[][] itemsByCategory = new InventoryItem[0][];
        public final ItemsById itemsById = new ItemsById();
        /** Counts the rebuilds, so a widget showing the view can tell it changed. */
        public int revision;

        public void refresh() {
            this.revision++;
        }
    }

    /** The items under their ids: indexOf gives the key's slot, taking a new one for a new key, and putAt fills it. */
    public static final class ItemsById {
        public final IntArray keys = new IntArray();
        public final ArrayList<InventoryItem> values = new ArrayList<>();

        public int indexOf(int key) {
            int index = this.keys.indexOf(key);
            if (index < 0) {
                this.keys.add(key);
                this.values.add(null);
                index = this.keys.size - 1;
            }
            return index;
        }

        public void putAt(int index, InventoryItem item) {
            this.values.set(index, item);
        }

        public InventoryItem get(int key) {
            int index = this.keys.indexOf(key);
            return index < 0 ? null : this.values.get(index);
        }

        public void clear() {
            this.keys.clear();
            this.values.clear();
        }
    }

    /** Rebuilds the view on the platform's thread once the packet has filled it. */
    public static final class InventoryRefreshTask implements Runnable {
        public final InventoryView view;

        public InventoryRefreshTask(InventoryView view) {
            this.view = view;
        }

        @Override
        public void run() {
            this.view.refresh();
        }
    }

    /** The two quick slots (items 1120 and 1194) and whether the items have come. */
    public static final class QuickSlotPanel {
        public boolean loaded;
        public InventoryItem primaryItem, secondaryItem;
        public int revision;

        public void refresh() {
            this.revision++;
        }
    }

    /** The tracked item (item 1543), taken once. */
    public static final class TrackedItemPanel {
        public boolean initialized;
        public InventoryItem trackedItem;
    }
}
