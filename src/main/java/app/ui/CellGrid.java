/*
 * Holds a header and a rows by cols array of GridNode cells; layers is stored but does not size
 * the array, and every cell starts null.
 */
package app.ui;

public final class CellGrid {

    public final ChunkHeader header;
    public final int rows;
    public final int cols;
    public final int layers;
    public final GridNode[][] cells;

    public CellGrid(ChunkHeader header, int rows, int cols, int layers) {
        this.header = header;
        this.rows = rows;
        this.cols = cols;
        this.layers = layers;
        this.cells = new GridNode[rows][cols];
    }
}
