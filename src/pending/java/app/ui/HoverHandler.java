package app.ui;

public final class HoverHandler extends BaseRecord {

    public CacheKey2 slot;

    public final void bind() { slot = createSlot(); }

    public final void apply() {
        final Entity focusedEntity;
        // Does nothing when no entity holds focus.
        if ((focusedEntity = getContext().cell.entity) == null) return;
        if (slot.isZero()) {
            focusedEntity.setState(null, false);
            return;
        }
        final Entity2 currentEntity;
        // Clears the focused entity's state when the slot does not resolve to an entity or that
        // entity cannot be interacted with.
        if ((currentEntity = getContext().cell.findEntity(slot)) == null || !currentEntity.isInteractable()) {
            focusedEntity.setState(null, false);
        } else {
            focusedEntity.setState((ActorState)currentEntity, false);
        }
    }
}
