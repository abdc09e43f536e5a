package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Insertion-ordered map, so values() returns items in the order they were added.
 */
public final class KeyedRegistry {
    public CacheKey2 boundKey;
    public final LinkedHashMap map;

    public KeyedRegistry(CacheKey2 boundKey) {
        this.map = new LinkedHashMap();
        this.boundKey = boundKey;
    }

    public final boolean hasKey(CacheKey2 key) {
        return this.map.containsKey(key);
    }

    public final Item lookup(CacheKey2 key) {
        return (Item) this.map.get(key);
    }

    public final Item[] values() {
        Collection collection = this.map.values();
        Item[] elements = new Item[0];
        // Values are cast to Item; storing anything else makes lookup and values throw.
        return (Item[]) collection.toArray(elements);
    }
}
