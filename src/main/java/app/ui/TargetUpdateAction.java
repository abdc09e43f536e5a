/*
 * Reads a target id and one stat entry from a byte reader, then writes that entry into the base
 * stats of the player or of a matching entity and resets their cached effects.
 */
package app.ui;

/**
 * Updates a stored value on the player or on another entity.
 *
 */
public final class TargetUpdateAction extends BaseRecord {
    /**
     * The id of the target.
     */
    public CacheKey2 targetId;

    public EquipSlot payload;

    public short amount;

    public byte slot;

    public byte index;

    /** {@inheritDoc} */
    @Override
    public final void read() {
        // Fields are read in encoded order: id, payload byte, short amount, slot byte, index byte.
        targetId = readObjectId();
        payload = EquipSlot.fromId(reader.get());
        amount = reader.getShort();
        slot = reader.get();
        index = reader.get();
    }
    /** {@inheritDoc} */
    @Override
    public final void apply() {
        EntityManager2 world = getAttachment().entityManager;
        CacheKey2 targetId = this.targetId;
        EquipSlot payload = this.payload;
        short amount = this.amount;
        byte slot = this.slot;
        byte index = this.index;
        // The player is matched by key first; other ids are looked up among the world's entities,
        // and unknown or non-Entity ids are ignored.
        if (world.playerKey.equals(targetId)) {
            // This is the player.
            world.player.stats.baseStats.setEntry(slot, index, payload, amount);
            Appearance stats = world.player.stats;
            // Replaces the cached effects with an empty array of one slot per EquipSlot value and
            // marks the stats dirty.
            stats.cachedEffects = new ColorVariant[EquipSlot.ALL.length];
            stats.dirty = true;
        } else {
            // Find the entity.
            Entity2 entity = ((Entity2) world.entities.get(targetId));
            if (entity != null && entity instanceof Entity) {
                entity.getCommand().baseStats.setEntry(slot, index, payload, amount);
                Appearance stats = entity.getCommand();
                stats.cachedEffects = new ColorVariant[EquipSlot.ALL.length];
                stats.dirty = true;
            }
        }
    }
}
