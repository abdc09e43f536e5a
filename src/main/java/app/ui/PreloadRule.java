/*
 * Tile behaviour that adds an ExpiringParticleEffect when an enabled entity enters an unblocked
 * cell outside the tutorial. It reports itself as not placeable.
 */
package app.ui;

public final class PreloadRule extends TileBehavior {
    @Override
    public final void onEnter(Entity2 context, Event3 cell) {
        if (context.isEnabled()) {
            if (!cell.isBlocked() && !GameGlobals.tutorialState.isActive()) {
                cell.addEffect(new ExpiringParticleEffect(cell));
            }
        }
    }

    @Override
    public final boolean isPlaceable() {
        return false;
    }
}
