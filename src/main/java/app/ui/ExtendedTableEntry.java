package app.ui;

/**
 * An ActorState whose two range bonuses are fixed at 1 and which draws itself with SpriteRenderer3.
 */
public final class ExtendedTableEntry extends ActorState {

    /**
     * Passes every argument to ActorState unchanged.
     */
    public ExtendedTableEntry(CacheKey2 key, byte kind, short id, byte attribute1, byte attribute2, byte attribute3,
                       byte attribute4, byte attribute5, byte attribute6, EntityData data, short value, byte mode,
                       boolean firstFlag, boolean secondFlag, SlotState slotState, short[] shortData, byte[] byteData) {
        super(key, kind, id, attribute1, attribute2, attribute3, attribute4, attribute5, attribute6, data, value, mode,
                firstFlag, secondFlag, slotState, shortData, byteData);
    }

    @Override
    public final byte getRangeBonus() {
        return (byte)1;
    }

    @Override
    public final byte getRangeBonusB() {
        return (byte)1;
    }

    @Override
    public final HeldItemRenderer createStateMachine() {
        // Creates a new renderer bound to this entry on every call.
        return new SpriteRenderer3(this);
    }
}
