/*
 * Fixed-size grid of entities, indexed by row and column.
 */
package app.ui;

public final class SparseTileGrid {
  public final int rowCount;
  public final int columnCount;
  public final SlottedEntity[][] cells;
  public short cursorIndex = -1;

  public SparseTileGrid(int rows, int columns) {
    rowCount = rows;
    columnCount = columns;
    cells = new SlottedEntity[rows][columns];
  }

  /**
   * Negative or out-of-range coordinates give null instead of throwing.
   */
  public final SlottedEntity getCell(short row, short column) {
    return row >= 0 && row < cells.length && column >= 0 &&
        column < cells[row].length ? cells[row][column] : null;
  }
}
