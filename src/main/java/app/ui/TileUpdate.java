/*
 * Carries one tile change. read takes three bytes and then four shorts in wire order. apply finds
 * the layer keyed by the 24-bit value of those bytes, sets one state entry on the addressed cell,
 * and notifies the player and each entity returned for range 10000.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class TileUpdate extends BaseRecord {
	public byte kind;
	public byte subKind;
	public byte variant;
	public short cellX;
	public short cellY;
	public short level;
	public short slot;


	/**
	 * Calls an entity's listener only when its template x, y, variant and subtype equal the cell's
	 * coordinates and its map's variant and subVariant. A null entity is ignored.
	 */
	public static void notifyIfMatching(Entity entity, Event3 cell) {
		if (entity == null) {
			return;
		} else if (entity.template.x == cell.getX() && entity.template.y == cell.getY() && entity.template.variant == cell.getMap().variant && entity.template.subtype == cell.getMap().subVariant) {
			entity.listener.accept(cell);
		} else {
			return;
		}
	}

	@Override
	public final void read() {
		this.kind = reader.get();
		this.subKind = reader.get();
		this.variant = reader.get();
		this.cellX = reader.getShort();
		this.cellY = reader.getShort();
		this.level = reader.getShort();
		this.slot = reader.getShort();
	}

	@Override
	public final void apply() {
		TileLayer3 layer = (TileLayer3) GameGlobals.gameWorld.disposables.get(ByteUtils.toInt24(this.kind, this.subKind, this.variant));
		// A missing layer or cell drops the update without error.
		if (layer == null) {
			return;
		} else {
			Event3 cell = layer.getCell(this.cellX, this.cellY, 0);
			if (cell == null) {
				return;
			} else {
				// slot is narrowed to a byte, so values above 127 wrap: 200 becomes -56.
				byte cellIdx = (byte) this.slot;
				short newLevel = this.level;
				cell.setState(cellIdx, newLevel);
				notifyIfMatching(GameGlobals.gameWorld.player, cell);
				ArrayList nearby = (ArrayList) GameGlobals.gameWorld.getEntitiesWithin(10000);
				Iterator iterator = nearby.iterator();

				while (iterator.hasNext()) {
					Entity2 entity = (Entity2) iterator.next();
					notifyIfMatching((Entity) entity, cell);
				}
			}
		}
	}
}
