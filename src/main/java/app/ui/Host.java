package app.ui;

/**
 * An entity with an attachment and the cell (x, y) it is put back at: ResetTask2 places the entity
 * two cells above it and its attachment on it, then resets both. The code doesn't give this class:
 * its plainest form from ResetTask2, the only caller.
 */
public final class Host {
	public Entity2 context;
	public short[] coords;
}
