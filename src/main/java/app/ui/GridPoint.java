/*
 * An immutable column and row pair; toString returns ReflectionFormatter.toDebugString of itself.
 */
package app.ui;

public final class GridPoint {
	public GridPoint(final int column, final int row) {
		this.column = column;
		this.row = row;
	}

	public final int column, row;

	@Override
	public final String toString() {
		return ReflectionFormatter.toDebugString(this);
	}
}
