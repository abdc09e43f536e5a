/*
 * Rejects every merge into a cell, and first queues a STAY move when the entity is an Entity.
 */
package app.ui;

public final class EventFilter extends TileBehavior {
    @Override
    public final boolean canMergeInto(Event3 cellA, Event3 cellB, Entity2 entity, byte direction) {
        if (!(entity instanceof Entity)) {
            return false;
        }
        entity.pathing.enqueueActions(MoveCommand.STAY);
        return false;
    }

}
