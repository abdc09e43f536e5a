/*
 * Tile behaviour that never merges and is never placeable; instead it adds timed effects to a cell
 * when an enabled context interacts with it outside the tutorial.
 */
package app.ui;

public final class ItemSpawnRule extends TileBehavior {
    @Override
    public final boolean isBlocking(final Event3 cell, final Entity2 ctx, final byte dir, final byte cost) {
        // Blocks whenever the context is locked, and also when this rule is a SimpleHandler.
        return ctx.isLocked() || (Object) this instanceof SimpleHandler;
    }

    @Override
    public final boolean canMergeInto(final Event3 cell, final Event3 cell2, final Entity2 ctx, final byte dir) {
        if (ctx.isEnabled() && !GameGlobals.tutorialState.isActive()) {
            // Effect length is 75 when the context is locked, otherwise 100 when it is flagged,
            // otherwise 150.
            final int n = ctx.isLocked() ? 75 : (ctx.isFlagged() ? 100 : 150);
            cell.addEffect(new TimedEffect4(n));
            if (ctx.isSelectable()) {
                GameGlobals.screenManager.queueSoundOnThread(true, (byte)2, (short)1662, 0.0f);
            }
        }
        return false;
    }

    @Override
    public final boolean isPlaceable() {
        return false;
    }

    @Override
    public final void onEnter(final Entity2 ctx, final Event3 cell) {
        // Adds a zero-length effect only to a cell with no effects, so repeated entries do not
        // stack.
        if (ctx.isEnabled() && !cell.hasEffects() && !GameGlobals.tutorialState.isActive()) {
            cell.addEffect(new TimedEffect4(0));
        }
    }
}
