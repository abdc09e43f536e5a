/*
 * Blocks any unlocked entity; a locked one is blocked only if this is a SimpleHandler.
 */
package app.ui;

public final class IdleRule extends TileBehavior {

    @Override
    public boolean isBlocking(Event3 event, Entity2 entity, byte newX, byte newY) {
        return !entity.isLocked() || (Object) this instanceof SimpleHandler;
    }
}
