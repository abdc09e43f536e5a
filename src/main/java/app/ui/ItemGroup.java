/*
 * Groups Descriptor2 stacks under one owner and keeps a running total of their info levels.
 * sortItems orders the stacks by sortKey and keeps the first one. compareTo reads that first stack
 * on both groups, so sortItems must run on each group first.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ItemGroup implements Comparable {
    public final Item owner;
    public final ArrayList items = new ArrayList();
    public int totalSize;
    public Descriptor2 first;

    public final void addItem(Descriptor2 item) {
        items.add(item);
        // Keeps totalSize current without a rescan.
        totalSize += item.info.level;
    }

    public final void sortItems() {
        Collections.sort(items, Comparator.comparing(Descriptor2::sortKey));
        // Needs at least one item, because get(0) throws on an empty list.
        this.first = (Descriptor2) this.items.get(0);
    }

    public final void recomputeTotal() {
        // This sums sortKey, each stack's level, as addItem's running sum does.
        this.totalSize = ((ArrayList<Descriptor2>) this.items).stream().mapToInt(Descriptor2::sortKey).sum();
    }

    public final int getTotalSize() {
        return this.totalSize;
    }

    /**
     * Groups are compared by the first stack that sortItems kept.
     */
    public final int compareTo(Object o) {
        ItemGroup other = (ItemGroup) o;
        int cmp;
        Descriptor2 first=this.first;
        // Balls sort by position in Tables.codes25, and item id 5001 always sorts last. All other
        // categories sort by name, ignoring case.
        if (first.item.category== Category3.BALLS) {
            short itemIdA = Hashing.toLegacyId(first.info.typeCode);
            short itemIdB = Hashing.toLegacyId(other.first.info.typeCode);
            // Each id's index in Tables.codes25 gives the order.
            int aIndex = itemIdA == 5001 ? Integer.MAX_VALUE : Utils.indexOf(Hashing.toLegacyId(this.first.info.typeCode), Tables.codes25);
            int bIndex = itemIdB == 5001 ? Integer.MAX_VALUE : Utils.indexOf(Hashing.toLegacyId(other.first.info.typeCode), Tables.codes25);
            cmp = Integer.compare(aIndex, bIndex);
        } else cmp = String.CASE_INSENSITIVE_ORDER.compare(first.getName(), other.first.getName());
        return cmp;
    }

    public ItemGroup(Item owner) {
        this.owner = owner;
    }
}
