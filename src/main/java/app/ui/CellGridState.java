/*
 * A plain mutable holder for a grid of Color2 cells and counters.
 */
package app.ui;

public final class CellGridState {
    public ColorType parent;
    public int level, count, cellIndex;
    public Color2[][] cells;
}
