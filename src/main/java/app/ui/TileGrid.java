package app.ui;

/**
 * Two-dimensional grid of {@link Widget3} elements.
 */
public final class TileGrid {

	public Widget3[][] tiles;

	public TileGrid() { tiles = new Widget3[0][0]; }

	/**
	 * Widgets fill the grid three per column: with columns = 2, widgets 0-2 go to column 0 and
	 * widgets 3-5 to column 1.
	 */
	public TileGrid(Widget3[] widgets, int columns) {
		// Input length must be exactly three per column, else it is rejected.
		if (widgets.length != columns * 3) throw new IllegalArgumentException();
		tiles = new Widget3[columns][3];
		for (int i = 0; i < widgets.length; i++) {
			int col = i / 3;
			int row = i % 3;
			tiles[col][row] = widgets[i];
		}
	}

	public TileGrid(Widget3[][] tiles) {
		if (tiles == null) throw new IllegalArgumentException();
		this.tiles = tiles;
	}

	/** Transposes the grid, swapping rows and columns. */
	public final void rotateClockwise() {
		// The new grid has the old inner and outer lengths swapped; an empty grid stays empty.
		Widget3[][] cols = new Widget3[tiles.length == 0 ? 0 : tiles[0].length][tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			for (int j = 0; j < (tiles.length == 0 ? 0 : tiles[0].length); j++) {
				cols[j][i] = tiles[i][j];
			}
		}
		tiles = cols;
	}

	/**
	 * Appends one row of elements to the grid. The row must not be null and its
	 * length must match the number of columns unless the grid is empty.
	 */
	public final void appendRow(Widget3 ... row) {
		Widget3[][] vec = tiles;
		int pos = vec.length;
		// A row of any length is accepted while the grid is empty or has zero-length rows;
		// otherwise the length must match the existing rows.
		if (row == null || row.length != (vec.length == 0 ? 0 : vec[0].length) && vec.length != 0 && vec[0].length != 0) throw new IllegalArgumentException();
		if (pos < 0 || pos > vec.length) throw new IndexOutOfBoundsException();
		Widget3[][] newVec = new Widget3[vec.length + 1][];
		System.arraycopy(vec, 0, newVec, 0, pos);
		// The row is cloned, so later changes to the caller's array do not reach the grid.
		newVec[pos] = row.clone();
		System.arraycopy(vec, pos, newVec, pos + 1, vec.length - pos);
		tiles = newVec;
	}

}
