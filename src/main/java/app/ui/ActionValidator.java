package app.ui;

import java.util.Collection;

/**
 * Tile behaviour that sends every interaction to the platform queue and blocks entry.
 */
public final class ActionValidator extends TileBehavior {

	/**
	 * Sets the low three bits of the cell's tile id to 7 when a matching entity of rank 3 or more is
	 * at its tile, otherwise to 6.
	 */
	public static void alignSpriteSlot(ActionValidator graphics, Event3 record) {
		boolean vigillance = false;
		// Every entity is checked, with no early exit, and the player is checked apart from them
		// below.
		for (final Entity2 entity : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
			if (entity != null && entity.template.variant == record.getMap().variant && entity.template.subtype == record.getMap().subVariant && entity.template.x == record.getX() && entity.template.y == record.getY()
					&& entity.template.type >= 3) {
				vigillance = true;
			}
		}
		final Entity2 player = GameGlobals.gameWorld.player;
		if (player != null && player.template.variant == record.getMap().variant && player.template.subtype == record.getMap().subVariant && player.template.x == record.getX() && player.template.y == record.getY()
				&& player.template.type >= 3) {
			vigillance = true;
		}
		// The value is rounded down to a multiple of 8 and the flag added, e.g. tile id 21 gives
		// 16 + 6 = 22, or 23 when flagged.
		final short baseOffset = (short) ((record.getTileId() / 0x8 * 0x8) + (vigillance ? 0x7 : 0x6));
		// It is only written when it changes, so an already matching record is left alone.
		if (record.getTileId() != baseOffset) {
			record.setState(record.getState(), baseOffset);
		}
	}

	@Override
	public boolean isBlocking(Event3 e,final Entity2 entref, final byte param, final byte clickParam) {
		// A locked entity of rank 3 or more passes without any notification being posted.
		if (entref.isLocked() && entref.template.type >= 3) {
			return true;
		}
		ServiceRegistry.platformInfo.post(new AsyncLoadTask(this, e));
		return (Object) this instanceof SimpleHandler;
	}

	@Override
	public boolean canInteract(Event3 e,final Entity2 entref, final byte param, final byte clickParam) {
		if (entref.isLocked() && entref.template.type >= 3) {
			return true;
		}
		ServiceRegistry.platformInfo.post(new RunnableTask3(this, e));
		return false;
	}

	@Override
	public void onEnter(final Entity2 entref, Event3 e) {
		ServiceRegistry.platformInfo.post(new ClientTaskRunnable(this, e));
	}

	@Override
	public boolean canEnter(Event3 e,final Entity2 entref, final byte param) {
		ServiceRegistry.platformInfo.post(new RunnableTask3(this, e));
		// Entry is always refused, and handling is left to the posted notification.
		return false;
	}
}
