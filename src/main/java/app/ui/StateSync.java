/*
 * read() decodes, in wire order, an object key, an active flag, a slot map and a level byte.
 * apply() writes the level and map into the local player's stats if the key is the player's,
 * otherwise into the matching entity. It then sets the character's level when its key matches too.
 */
package app.ui;

/** Server record updating the level and appearance of the entity with a key. */
public final class StateSync extends BaseRecord {

    /**
     * Starts as ZERO, so an unread record still holds a non-null key for equals.
     */
    public CacheKey2 key = CacheKey2.ZERO;

    public boolean active;

    public BoardState config;

    public byte level;

    public StateSync() {
    }

    @Override
    public void read() {
        this.key = readObjectId();
        // Only a byte of exactly 1 counts as active; any other value, such as 2, is false.
        this.active = (reader.get() & 255) == 1;
        this.config = readSlotMap();
        this.level = reader.get();
    }

    @Override
    public void apply() {
        EntityManager2 pool = getAttachment().entityManager;
        CacheKey2 key = this.key;
        boolean active = this.active;
        BoardState config = this.config;
        byte level = this.level;

        // The active flag decides whether the map overwrites baseStats or derivedStats.
        if (pool.player != null && pool.playerKey.equals(key)) {
            pool.player.type = level;
            pool.player.stats.mode = level;
            ((active ? pool.player.stats.baseStats : pool.player.stats.derivedStats)).copyFrom(config);
            // Color variants are reset to an empty array sized to EquipSlot, and dirty marks the
            // appearance for rebuilding.
            pool.player.stats.cachedEffects = new ColorVariant[EquipSlot.VALUES.length];
            pool.player.stats.dirty = true;
        } else if (pool.entities.get(key) instanceof Entity) {
            Entity e = (Entity) pool.entities.get(key);
            e.type = level;
            e.stats.mode = level;
            ((active ? e.stats.baseStats : e.stats.derivedStats)).copyFrom(config);
            e.stats.cachedEffects = new ColorVariant[EquipSlot.VALUES.length];
            e.stats.dirty = true;
        }

        // Checked independently of the branches above, so it applies even when no entity matched.
        if (getAttachment().character.key.equals(this.key)) {
            getAttachment().character.level = this.level;
        }
    }
}
