package app.ui;

import java.util.LinkedHashSet;

public final class ItemList {
    public static final ItemList EMPTY;
    public final Item[] items;

    public ItemList(final Item[] items) {
        this.items = items;
    }

    /** WorkerTask builds the list over a slot's queue: the queue's items, in its order. */
    public ItemList(final EventQueue queue) {
        this(java.util.Arrays.stream(queue.values).filter(Item.class::isInstance).toArray(Item[]::new));
    }

    public final ItemList withoutAll(final LinkedHashSet<Item> set) {
        final int size = set.size();
        // An empty set returns this list unchanged, with no copy made.
        if (size == 0) {
            return this;
        }
        // Set elements come first, followed by existing items not in the set
        Item[] dest = new Item[this.items.length + size];
        set.toArray(dest);
        int length = size;
        Item[] array;
        for (int length2 = (array = this.items).length, i = 0; i < length2; ++i) {
            final Item item;
            if (!set.contains(item = array[i])) {
                dest[length++] = item;
            }
        }
        if (length != dest.length) {
            final Item[] array2 = dest;
            System.arraycopy(array2, 0, dest = new Item[length], 0, length);
        }
        return new ItemList(dest);
    }

    static {
        EMPTY = new ItemList(new Item[0]);
    }
}
