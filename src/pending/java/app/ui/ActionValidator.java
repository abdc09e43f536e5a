package app.ui;

import java.util.Collection;

/**
 * Tile behaviour that sends every interaction to the platform queue and blocks entry.
 */
public final class ActionValidator extends TileBehavior {

	/**
	 * Sets the low three bits of the record's alignment to 7 when a matching entity of rank 3 or
	 * more is at its tile, otherwise to 6.
	 */
	public static void alignSpriteSlot(ActionValidator graphics, Event3 record) {
		boolean vigillance = false;
		// Every entity is checked, with no early exit, and the player is checked apart from them
		// below.
		for (final Entity2 entity : (Collection<Entity2>) GameGlobals.gameWorld.entities.values()) {
			if (entity != null && entity.template.team == record.source().team && entity.template.slot == record.source().slot && entity.template.row == record.row() && entity.template.col == record.col()
					&& entity.template.type >= 3) {
				vigillance = true;
			}
		}
		final Entity2 player = GameGlobals.gameWorld.player;
		if (player != null && player.template.team == record.source().team && player.template.slot == record.source().slot && player.template.row == record.row() && player.template.col == record.col()
				&& player.template.type >= 3) {
			vigillance = true;
		}
		// The value is rounded down to a multiple of 8 and the flag added, e.g. alignment 21 gives
		// 16 + 6 = 22, or 23 when flagged.
		final short baseOffset = (short) ((record.alignment() / 0x8 * 0x8) + (vigillance ? 0x7 : 0x6));
		// It is only written when it changes, so an already matching record is left alone.
		if (record.alignment() != baseOffset) {
			record.setAlignment(record.index(), baseOffset);
		}
	}

	@Override
	public boolean isBlocking(Event3 e,final Entity2 entref, final byte param, final byte clickParam) {
		// A locked entity of rank 3 or more passes without any notification being posted.
		if (entref.isLocked() && entref.template.type >= 3) {
			return true;
		}
		ServiceRegistry.platformInfo.post(new BlockingNotify(this, e));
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
		ServiceRegistry.platformInfo.post(new OnEnterNotify(this, e));
	}

	@Override
	public boolean canEnter(Event3 e,final Entity2 entref, final byte param) {
		ServiceRegistry.platformInfo.post(new CanEnterNotify(this, e));
		// Entry is always refused, and handling is left to the posted notification.
		return false;
	}
}
