/*
 * Holder for one replaceable SlotState record. Its owner key is CacheKey2.ZERO whatever record it
 * holds.
 */
package app.ui;

public final class ProfileHolder implements Prioritizable {

    public SlotState owner;

    public ProfileHolder() {
        this.owner = null;
    }

    @Override
    public final CacheKey2 getOwner() {
        return CacheKey2.ZERO;
    }

    @Override
    public final SlotState getRecord() {
        return this.owner;
    }

    @Override
    public final void setRecord(SlotState owner) {
        this.owner = owner;
    }
}
