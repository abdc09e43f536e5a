/*
 * A Prioritizable entry that pairs a key and an int priority with an active flag and a SlotState
 * record; the record starts null and is set through setRecord.
 */
package app.ui;

public final class PrioritizedItem implements Prioritizable {
    public boolean active;
    public final CacheKey2 key;
    public final int priority;
    public SlotState owner = null;

    public PrioritizedItem(CacheKey2 key, int priority, boolean active) {
        this.key = key;
        this.priority = priority;
        this.active = active;
    }

    @Override
    public CacheKey2 getOwner() {
        return this.key;
    }

    @Override
    public SlotState getRecord() {
        return this.owner;
    }

    @Override
    public void setRecord(SlotState owner) {
        this.owner = owner;
    }
}
