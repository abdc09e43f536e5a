/*
 * Reads an object id and a byte, then resets the route of the matching world entity to that byte.
 */
package app.ui;

public final class KeyedValuePacket extends BaseRecord {

    public CacheKey2 key;
    public byte value;


    @Override
    public final void read() {
        this.key = this.readObjectId();
        this.value = this.reader.get();
    }

    @Override
    public final void apply() {
        CacheKey2 key = this.key;
        byte value = this.value;
        Entity2 entity;
        // Nothing happens when the id has no entity or the entity is not interactable.
        if((entity = (Entity2) GameGlobals.gameWorld.entities.get(key)) != null && entity.isInteractable()) {
            ((ActorState)entity).resetRoute(value);
        }

    }
}
