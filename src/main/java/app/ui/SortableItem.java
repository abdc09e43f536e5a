/*
 * Wraps a CacheKey2 as a Prioritizable whose SlotState record is set and read through setRecord
 * and getRecord.
 */
package app.ui;

// ─── SortableItem ────────────────────────────────────────────────────────────
// Item wrapping a CacheKey2 for sortable lists.
// Sort order: descending by highlighted bonus plus channel code.

public final class SortableItem implements Prioritizable, Comparable {
    public final CacheKey2 key;
    public Channel order;
    public final int sequence;
    public boolean highlighted;
    public SlotState handle = null;

    public SortableItem(CacheKey2 key, Channel order, int sequence) {
        this.key = key;
        this.order = order;
        this.sequence = sequence;
    }

    public final CacheKey2 getKey() {
        return key;
    }

    @Override
    public final CacheKey2 getOwner() {
        return key;
    }

    @Override
    public final SlotState getRecord() {
        return handle;
    }

    @Override
    public final void setRecord(SlotState h) {
        handle = h;
    }

    /**
     * Higher scores sort first. For example, a highlighted item with code 3 scores 103, and one
     * with code 5 scores 5, so 5 - 103 = -98 puts the highlighted item earlier. sequence plays no
     * part, and equal scores compare as 0.
     */
    @Override
    public final int compareTo(Object o) {
        SortableItem other = (SortableItem)o;
        int otherPrio = (other.highlighted ? 100 : 0) + other.order.code;
        int thisPrio = (highlighted ? 100 : 0) + this.order.code;
        return otherPrio - thisPrio;
    }
}
