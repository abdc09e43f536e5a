/*
 * One record of an attachment change. read takes an object id, a short index, a level byte and a
 * flag byte, where any nonzero flag means enabled; it must run before apply. apply sends the
 * change to the player when the key equals playerKey, otherwise to the entity stored under that
 * key, and does nothing if neither exists.
 */
package app.ui;

public final class StateUpdate extends BaseRecord {
    public CacheKey2 ownerKey;
    public short index;
    public byte level;
    public boolean enabled;

    @Override
    public void read() {
        this.ownerKey = this.readObjectId();
        this.index = this.reader.getShort();
        this.level = this.reader.get();
        int state = this.reader.get() & 0xFF;
        this.enabled = state != 0;
    }

    @Override
    public void apply() {
        EntityManager2 manager = this.getAttachment().entityManager;
        CacheKey2 key = this.ownerKey;
        short slot = this.index;
        byte level = this.level;
        boolean enabled = this.enabled;
        Entity2 target;
        if (manager.playerKey.equals(key) ? (target = manager.player) != null : (target = (Entity2) manager.entities.get(key)) != null) {
            target.setAttachment(slot, level, enabled);
        }
    }
}
