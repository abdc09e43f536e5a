/*
 * Decodes an actor update from the reader and applies it to the matching entity in the game world.
 * read fills the fields from a flag byte, so any section that is left out keeps its default. apply
 * then looks the id up and, only if it finds an ActorState, overwrites that actor's type, id,
 * frame, attachment, spawn info and skill arrays.
 */
package app.ui;

/**
 * Packet that updates an NPC's type, state, attachment, slot data and skill lists.
 */
public final class ActorUpdatePacket extends BaseRecord
{
    public CacheKey2 actorId = CacheKey2.ZERO;
    /**
     * -1 means no type was sent, and apply then keeps the NPC's current type.
     */
    public byte updateFlags = -1;
    public short[] skillIds = Utils.EMPTY_SHORTS;
    public byte[] skillLevels = Utils.EMPTY_BYTES;
    public short actorState;
    /**
     * Stays -1 when flag bit 2 is absent, and is still passed to setAttachment.
     */
    public short moveTarget = -1;
    public SlotState effectData;

    @Override
    public final void read()
    {
        this.actorId = this.readObjectId();
        this.actorState = this.reader.getShort();
        // Bits 1, 2, 4 and 8 each mark one optional section, read in that order; for example,
        // flags 9 reads the type byte and then the skill list.
        final byte flags = this.reader.get();

        if ((flags & 1) != 0) this.updateFlags = this.reader.get();
        if ((flags & 2) != 0) this.moveTarget = this.reader.getShort();
        if ((flags & 4) != 0) this.effectData = this.readAttributes();

        if ((flags & 8) != 0) {
            // The count is an unsigned byte, so it ranges from 0 to 255.
            final int count = this.reader.get() & 0xFF;
            this.skillIds = new short[count];
            this.skillLevels = new byte[count];

            for (int i = 0; i < count; i++) {
                this.skillIds[i] = this.reader.getShort();
                this.skillLevels[i] = this.reader.get();
            }
        }
    }

    @Override
    public final void apply()
    {
        final EntityManager2 world = GameGlobals.gameWorld;
        final CacheKey2 id = this.actorId;
        byte kind = this.updateFlags;
        final short state = this.actorState;
        final short target = this.moveTarget;
        final SlotState slotState = this.effectData;
        final short[] skillIds = this.skillIds;
        final byte[] skillLevels = this.skillLevels;

        final Entity2 entity = (Entity2) world.entities.get(id);
        if (entity instanceof ActorState) {
            final ActorState npc = (ActorState) entity;
            // The resolved type, not a raw -1, is what findFrame and shouldRefresh receive below.
            npc.npcType = kind = (kind == -1) ? npc.npcType : kind;
            npc.npcId = state;
            npc.item = TileMapRegistry.INSTANCE.findFrame(kind, state, false);

            EffectManager.getInstance();
            if (EffectManager.shouldRefresh(state, kind)) {
                npc.resetEffect = true;
            }

            npc.stateMachine.reset();
            npc.computeOverheadIcon();
            npc.setAttachment(target, (byte) 0, false);
            npc.spawnInfo = slotState;
            npc.extraIds = skillIds;
            npc.extraData = skillLevels;
        }
    }
}
