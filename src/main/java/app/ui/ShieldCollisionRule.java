/*
 * Tile behavior that adds an edge effect when a creature enters and always refuses merges through
 * this tile, showing a screen message first when the creature is enabled and selectable.
 */
package app.ui;

public final class ShieldCollisionRule extends TileBehavior {
	@Override
	public final void onEnter(Entity2 creature, Event3 lock) {
		if (!(creature instanceof SnapshotAnimation) && !GameGlobals.tutorialState.isActive()) {
			// The effect is built from the creature template's facing and initial tint and from
			// the creature's current locked state.
			lock.addEffect(new TileEdgeEffect(creature.template.facing, creature.template.initialTint, creature.isLocked()));
		}

	}

	@Override
	public final boolean canMergeInto(Event3 source, Event3 destination, Entity2 creature, byte pokemonNature) {
		if (creature.isEnabled() && creature.isSelectable()) {
			GameGlobals.screenManager.display(true, (byte) 2, (short) 1663, 0.0F);
		}

		return false;
	}
}
