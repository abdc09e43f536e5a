/*
 * Holds a shared instance with five ContextHolder2 slots, each built with 0, and a current record
 * that starts null.
 */
package app.ui;

public final class Registry2 {

    public static final Registry2 INSTANCE = new Registry2();

    public final ContextHolder2[] slots;
    public CharacterRecord current;

    public Registry2() {
        this.current = null;
        this.slots = new ContextHolder2[5];
        for (byte i = 0; i < slots.length; i++) {
            this.slots[i] = new ContextHolder2(0);
        }
    }

    public static Registry2 getInstance() {
        return Registry2.INSTANCE;
    }

    public final TypedEntry getEntry(byte slotIndex, short entryId) {
        // slotIndex outside 0 to 4 throws on the array access. The stored value is cast to
        // TypedEntry.
        return (TypedEntry) this.slots[slotIndex].state.get(entryId);
    }

    /** FieldActor's fallback for a kind and form the registry doesn't hold: the current entry. */
    public final TypedEntry getDefault() {
        // Returns null until current is assigned.
        return getCurrent();
    }

    public final TypedEntry getCurrent() {
        return this.current;
    }
}
