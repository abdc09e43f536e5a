/*
 * Gives an item an owner, which also serves as its key, and a mutable SlotState record whose label
 * is its name.
 */
package app.ui;

public interface Prioritizable {

    CacheKey2 getOwner();

    SlotState getRecord();

    void setRecord(SlotState slotState);

    /** SortedItemKey's name for getOwner (SortableItem's key is its owner too). */
    default CacheKey2 getKey() {
        return getOwner();
    }

    default String getName() {
        return getRecord().label;
    }

    default void copyFrom(SlotState slotState) {
        if (getRecord() == null) {
            setRecord(slotState);
            return;
        }

        if (getRecord() == slotState) {
            return;
        }

        // An existing record is updated field by field rather than replaced, so code holding that
        // record object sees the new values.
        SlotState record = getRecord();
        record.label = slotState.label;
        record.level = slotState.level;
        record.slotIds = slotState.slotIds;
        record.counts = slotState.counts;
        record.levels = slotState.levels;
    }
}
