/*
 * Stores links from a key through a clause to other keys as a two-level map, and can invert it to
 * list, for each target key, the clauses that point to it. Duplicate links are kept, because the
 * lists are never deduplicated.
 */
package app.ui;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RelationIndex {
    public final HashMap<CacheKey2, Map<ClauseKey, List<CacheKey2>>> index;

    public RelationIndex() {
        this.index = new HashMap<>();
    }

    public void addEntry(CacheKey2 a, ClauseKey linkTypeRef, CacheKey2 b) {
        // The inner map and list are created on first use; a new list starts with capacity 1.
        index.computeIfAbsent(a, k -> new HashMap<>())
                .computeIfAbsent(linkTypeRef, k -> new ArrayList<>(1))
                .add(b);
    }

    public void addEntries(CacheKey2 a, ClauseKey linkTypeRef, AbstractCollection<CacheKey2> bs) {
        index.computeIfAbsent(a, k -> new HashMap<>())
                .computeIfAbsent(linkTypeRef, k -> new ArrayList<>(bs.size()))
                .addAll(bs);
    }

    /**
     * The inverse drops the source keys, so a target reached twice through the same clause lists
     * that clause twice.
     */
    public HashMap<CacheKey2, List<ClauseKey>> invert() {
        HashMap<CacheKey2, List<ClauseKey>> result = new HashMap<>();
        index.forEach((a, linkTypeMap) -> linkTypeMap.forEach((linkTypeRef, bs) -> bs.forEach(b -> {
            result.computeIfAbsent(b, k -> new ArrayList<>()).add(linkTypeRef);
        })));
        return result;
    }
}
