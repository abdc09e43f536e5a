/*
 * Holds a fixed kind and owner key for the Prioritizable interface, along with a mutable SlotState
 * record. The record stays null until setRecord is called.
 */
package app.ui;

public final class ListenerHolder implements Prioritizable {

    public final byte kind;
    public final CacheKey2 owner;
    public SlotState listener;

    public ListenerHolder(byte kind, CacheKey2 owner) {
        this.listener = null;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final CacheKey2 getOwner() {
        return this.owner;
    }

    @Override
    public final SlotState getRecord() {
        return this.listener;
    }

    @Override
    public final void setRecord(SlotState listener) {
        this.listener = listener;
    }
}
