/*
 * Insertion-ordered map from CacheKey2 to LinkMember, with a boundKey that this class stores and
 * never reads.
 */
package app.ui;

import java.util.Collection;
import java.util.LinkedHashMap;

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

    public final LinkMember lookup(CacheKey2 key) {
        return (LinkMember) this.map.get(key);
    }

    /**
     * Returns a new array in insertion order, or a zero-length array when the map is empty.
     */
    public final LinkMember[] values() {
        Collection collection = this.map.values();
        LinkMember[] elements = new LinkMember[0];
        // Values are cast to LinkMember; storing anything else makes lookup and values throw.
        return (LinkMember[]) collection.toArray(elements);
    }
}
