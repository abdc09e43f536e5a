/*
 * Tile behavior whose blocking check, for modes 2 and 3, returns the result of asking the entity's
 * pathing to schedule a move into the cell; its ticker is the command stored by withCommand.
 */
package app.ui;

public final class OrderRule extends TileBehavior {
	public MoveCommand fill;

	public final OrderRule withCommand(MoveCommand fill) {
		this.fill = fill;
		return this;
	}

	@Override
	public final boolean isBlocking(Event3 cell, Entity2 entity, byte mode, byte relation) {

		switch (mode) {
		case 2:

			return entity.pathing.scheduleMove(cell, false, new MoveCommand[] { MoveCommand.PRIMARY, MoveCommand.PRIMARY });

		case 3:

			return entity.pathing.scheduleMove(cell, false, new MoveCommand[] { MoveCommand.SECONDARY, MoveCommand.SECONDARY });

		}
		// Every other mode is non-blocking.
		return false;
	}

	@Override
	public final MoveCommand createTicker() {
		return fill;
	}
}
