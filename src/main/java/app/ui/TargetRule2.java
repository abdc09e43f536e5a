/*
 * A tile rule whose kind picks the hook it acts in: kind 0 decides entering and kind 1 decides
 * blocking. Either check can be limited to one direction code and to cells that hold a body
 * object. Both hooks hand off to the entity's pathing.scheduleMove, passing either the configured
 * commands or ones derived from the direction. withCondition and withTarget return this, so calls
 * can be chained; the command set with withTarget is what createTicker returns.
 */
package app.ui;

/**
 * Tile rule that hands the entry and blocking checks for a direction to the
 * entity's pathing together with a set of move commands
 */
public final class TargetRule2 extends TileBehavior {
	public final MoveCommand[] effects;
	public final byte kind;
	public final byte code;
	public boolean needsCheck = false;
	public MoveCommand chosen;

	public TargetRule2(byte kind, byte code, MoveCommand... effects) {
		this.kind = kind;
		this.code = code;
		this.effects = effects;
	}

	public final TargetRule2 withCondition() {
		this.needsCheck = true;
		return this;
	}

	public final TargetRule2 withTarget(MoveCommand ticker) {
		this.chosen = ticker;
		return this;
	}

	@Override
	public final boolean canEnter(Event3 event, Entity2 entity, byte direction) {
		// Only rules of kind 0 allow entry; every other kind refuses it.
		if (kind != 0) {
			return false;
		}
		byte code;
		// A code of -1 accepts any direction; any other code must equal the direction exactly.
		if ((code = this.code) != -1 && direction != code) {
			return false;
		}
		if (needsCheck) {
			SceneLayer layer;
			if ((layer = event.getMap().getBody()) == null) {
				return false;
			}
			short x = event.getX(), y = event.getY();

			// markDirty runs before the cell lookup, even when that lookup then finds nothing.
			event.markDirty();
			if (layer.findAtCell(x, y) == null) {
				return false;
			}
		}
		return entity.pathing.scheduleMove(event, false, effects);
	}

	@Override
	public final boolean isBlocking(Event3 event, Entity2 entity, byte direction, byte action) {
		// For other kinds, blocking depends only on whether this rule is a SimpleHandler.
		if (kind != 1)
			return (Object) this instanceof SimpleHandler;

		byte code;
		// Here any negative code matches all directions, not only -1.
		if ((code = this.code) >= 0 && direction != code)
			return false;

		if (needsCheck) {
			SceneLayer layer;
			if ((layer = event.getMap().getBody()) == null)
				return false;

			short x = event.getX(), y = event.getY();

			event.markDirty();
			// Unlike canEnter, an empty cell makes the tile block instead of refusing.
			if (layer.findAtCell(x, y) == null)
				return true;
		}

		final MoveCommand[] tickers;

		// A null or empty command array falls through to the direction mapping below.
		if ((tickers = this.effects) != null && tickers.length > 0) {
			MoveCommand ticker = tickers[0];

			// If the first command is IDLE, WALK or STOP, a substitute is scheduled instead: two
			// IDLE commands for direction 3, one STOP for any other direction.
			if (ticker == MoveCommand.IDLE || ticker == MoveCommand.WALK || ticker == MoveCommand.STOP) {
				final MoveCommand[] releases;

				if (direction == 3) {
					releases = new MoveCommand[] { MoveCommand.IDLE, MoveCommand.IDLE };
				} else {
					releases = new MoveCommand[] { MoveCommand.STOP };
				}

				return entity.pathing.scheduleMove(event, false, releases);
			}

			return entity.pathing.scheduleMove(event, false, tickers);
		}
		MoveCommand ticker;

		// With no configured commands, the direction picks the one-cell move in that direction.
		switch (direction) {
		// Direction 0 gives DOWN, 1 gives UP and 3 gives RIGHT; 2 and every other value give LEFT.
		case 0: {
			ticker = MoveCommand.DOWN;
			break;
		}
		case 1: {
			ticker = MoveCommand.UP;
			break;
		}
		case 3: {
			ticker = MoveCommand.RIGHT;
			break;
		}
		default:
			ticker = MoveCommand.LEFT;
			break;
		}

		return entity.pathing.scheduleMove(event, false, new MoveCommand[] { ticker });
	}

	@Override
	public final MoveCommand createTicker() {
		// Null until withTarget has been called.
		return chosen;
	}
}
