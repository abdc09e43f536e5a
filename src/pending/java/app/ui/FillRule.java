package app.ui;

public final class FillRule extends TileBehavior {
	public Flag fill;

	public final FillRule setFill(Flag fill) {
		this.fill = fill;
		return this;
	}

	@Override
	public final boolean isBlocking(Event3 cell, Entity2 entity, byte mode, byte relation) {

		// Only modes 2 and 3 consult pathing; every other mode, including unknown values, never
		// blocks.
		switch (mode) {
		case 2:

			// The result of scheduling the move decides blocking, with the primary flag given for
			// both slots.
			return entity.pathing.scheduleMove(cell, false, new Flag[] { Flag.PRIMARY, Flag.PRIMARY });

		case 3:

			return entity.pathing.scheduleMove(cell, false, new Flag[] { Flag.SECONDARY, Flag.SECONDARY });

		}
		return false;
	}

	@Override
	public final Flag createTicker() {
		return fill;
	}
}
