/*
 * Stores each accepted value in the target at index base plus offset, passing false, and drops the
 * value when that index reaches the target's limit.
 */
package app.ui;

public final class OffsetEnumAdapter implements java.util.function.Consumer<ItemType> {
    public OffsetEnumAdapter(ItemTypeSlots target, int offset) {
        this.target = target;
        this.offset = offset;
    }
    public final ItemTypeSlots target;
    public final int offset;

    @Override
    public final void accept(ItemType value) {
        int idx;
        ItemTypeSlots t = this.target;
        if ((idx = t.base + this.offset) < t.limit) {
            t.setEntry(idx, false, value);
        }
    }
}
