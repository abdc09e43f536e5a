package app.ui;

/**
 * Record holding a key followed by one byte, read in that order.
 */
public final class KeyedValuePacket extends BaseRecord {

    public Handle3 key;
    public byte value;


    @Override
    public final void readFields() {
        this.key = this.readKey();
        this.value = this.buffer.get();
    }

    @Override
    public final void applyTo() {
        Handle3 key = this.key;
        byte value = this.value;
        Entity2 entity;
        // An unknown key or an entity that is not interactable is ignored. The cast to ActorState
        // assumes that interactable entities are actors.
        if((entity = (Entity2) GameGlobals.gameWorld.entities.get(key)) != null && entity.isInteractable()) {
            ((ActorState)entity).setState(value);
        }

    }
}
