/*
 * A fixed grid of table cells stored row by row in one array, plus one ItemParent slot per row;
 * cellAt checks both bounds and maps (row, column) to an array index.
 */
package app.ui;

public final class TileGrid3 extends StyleHolder {
	public final int columns;
	public final int rows;
	public final int depth;
	public final int cellSize;
	public final TableCell[] cells;
	public final ItemParent[] rowData;

	public TileGrid3(ItemParent rootWidget, int numColumns, int numRows, int worldDepth, int cellPixelSize) {
		super(rootWidget);
		// Negative sizes are rejected, while zero is allowed and gives empty arrays.
		if (numColumns < 0) {
			throw new IllegalArgumentException("numColumns");
		} else if (numRows < 0) {
			throw new IllegalArgumentException("numRows");
		} else {
			columns = numColumns;
			rows = numRows;
			depth = worldDepth;
			cellSize = cellPixelSize;
			cells = new TableCell[numRows * numColumns];
			rowData = new ItemParent[numRows];
		}
	}

	public final TableCell cellAt(int row, int column) {
		// The column is checked first, so when both are out of range the exception names the
		// column.
		if (column >= 0 && column < columns) {
			if (row >= 0 && row < rows) {
				// Row-major index: with 4 columns, row 2 column 1 is cell 9.
				return cells[row * columns + column];
			} else {
				throw new IndexOutOfBoundsException("row");
			}
		} else {
			throw new IndexOutOfBoundsException("column");
		}
	}
}
