package app.ui;

public final class HoverHandler extends BaseRecord {

    public CacheKey2 slot;

    @Override
    public final void read() { slot = readObjectId(); }

    public final void apply() {
        final Entity focusedEntity;
        // Does nothing while the player has no entity; the player targets the entity the server names.
        if ((focusedEntity = getAttachment().entityManager.player) == null) return;
        if (slot.isZero()) {
            focusedEntity.setTarget(null, false);
            return;
        }
        final Entity2 currentEntity;
        // Clears the focused entity's state when the slot does not resolve to an entity or that
        // entity cannot be interacted with.
        if ((currentEntity = getAttachment().entityManager.getEntity(slot)) == null || !currentEntity.isInteractable()) {
            focusedEntity.setTarget(null, false);
        } else {
            focusedEntity.setTarget((ActorState)currentEntity, false);
        }
    }
}
