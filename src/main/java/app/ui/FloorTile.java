/*
 * Pass rule for a floor tile: an enabled unit outside the tutorial gets a timed effect queued on
 * the source cell, with a sound if it is selectable; merging is always refused, and the tile draws
 * one fixed frame unless the cell is hidden.
 */
package app.ui;

public final class FloorTile extends PassRule {

	@Override
	public boolean canMergeInto(Event3 source, Event3 tile, Entity2 entity, byte moveState) {
		// The base value is 150; locked gives 75, otherwise flagged gives 100, and template type 1
		// adds 150, so a flagged type-1 unit gets 250.
		int mode = 150;
		if (entity.isLocked()) {
			mode = 75;
		} else if (entity.isFlagged()) {
			mode = 100;
		}
		if (entity.template.type == 1) {
			mode += 150;
		}
		int extraCost = entity.status.delayed ? 500 : 0;
		if (tile.getBehavior() instanceof FloorTile && entity instanceof Entity) {
			Entity unit = (Entity) entity;
		}
		if (entity.isEnabled() && !GameGlobals.tutorialState.isActive()) {
			source.addEffect(new TimedEffect3(entity, extraCost, mode));
			if (entity.isSelectable()) {
				GameGlobals.screenManager.queueSoundOnThread(true, (byte) 2, (short)1658, 0.0f);
			}
		}
		return false;
	}

	@Override
	public void renderTile(Event3 cell, Entity2 unit, FlippedSpriteBatch spriteBatch, int screenX, int screenY, int w, int h) {
		if (cell.isHidden()) return;

		SpriteSheet frame = TileMapRegistry.INSTANCE.findFrame((byte)0, 167, false);
		CachedTexture tile = frame.getFrame(0);
		if (tile != null) {
			spriteBatch.draw(tile.getTexture(), screenX, screenY);
		}
	}
}
