/*
 * Draws a two-frame overlay sprite, set 8 pixels off the tile position, for every entity except
 * SnapshotAnimation ones. Merging is always refused, and sound 1662 is queued on the attempt when
 * the entity is enabled and selectable.
 */
package app.ui;

public final class EntityOverlay extends TileBehavior {
    @Override
    public final void renderTile(Event3 tile, Entity2 entity, FlippedSpriteBatch batch, int tileX, int tileY, int px, int py) {
        // Alternates between two frames every 100 clock units, offset per entity
        int frameOffset = (int) ((Clock.clock + (long) entity.hashCode()) / 100L % 2L);
        int overlayIndex = 165;
        boolean flipped = false;
        CachedTexture frame = TileMapRegistry.INSTANCE.findFrame((byte) 0, overlayIndex, flipped).getFrame(frameOffset);
        if (!(entity instanceof SnapshotAnimation)) {
            batch.draw(frame.getTexture(), px, py + 8);
        }
    }

    @Override
    public final boolean canMergeInto(Event3 next, Event3 node, Entity2 entity, byte elementIndex) {
        if (entity.isEnabled() && entity.isSelectable()) {
            GameGlobals.screenManager.queueSoundOnThread(true, (byte) 2, (short) 1662, 0.0F);
        }

        return false;
    }
}
