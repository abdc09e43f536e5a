/*
 * Reads an entity's stance update from a stream and applies it to a live entity. read() takes an
 * object id as the key, then a one-byte code that Lookups.resolve turns into a Value. apply() must
 * run after read(). It finds the entity by that key, sets its stance, and restyles its nameplate
 * if there is one.
 */
package app.ui;

public final class ConfigEntry extends BaseRecord
{
    public CacheKey2 kind;
    public Value value;
    
    public ConfigEntry() {
        // Until read() replaces it, the key stays CacheKey2.ZERO.
        this.kind = CacheKey2.ZERO;
    }
    
    @Override
    public final void read() {
        this.kind = this.readObjectId();
        final byte value = reader.get();
        // The raw byte is passed to Lookups.resolve both as the BY_CODE lookup result and on its
        // own, together with Value.class.
        this.value = Lookups.resolve(Value.BY_CODE.get(value), Value.class, value);
    }
    
    @Override
    public final void apply() {
        // With no attachment or entity manager, the update is dropped silently.
        if (this.getAttachment() == null || this.getAttachment().entityManager == null) {
            return;
        }
        final EntityManager2 cell = this.getAttachment().entityManager;
        final CacheKey2 kind = this.kind;
        final Value value = this.value;
        final Entity2 entity = cell.getEntity(kind);
        if (entity != null) {
            entity.setStance(value);
            // The nameplate is looked up in the global effect state by the same key, and only when
            // the entity exists.
            final NameplateWidget nameplate = GameGlobals.effectState.nameplates.get(kind);
            if (nameplate != null) {
                nameplate.setStyle(value);
            }
        }
    }
}
