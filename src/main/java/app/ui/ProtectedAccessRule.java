/*
 * Denies the interaction only when the target Entity has flag 4 and the flags argument has bit 64
 * set.
 */
package app.ui;

public final class ProtectedAccessRule extends TileBehavior {
    @Override
    public final boolean canInteract(Event3 event, Entity2 target, byte kind, byte flags) {
        if (!(target instanceof Entity)) {
            return true;
        } else {
            return !((Entity)target).hasFlag((byte) 4) || (flags & 64) == 0;
        }
    }
}
