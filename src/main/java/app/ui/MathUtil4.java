/*
 * Flattens a row and column into one index, e.g. row 2, width 5, column 3, offset 1 gives 14.
 */
package app.ui;

public abstract class MathUtil4 {
    public static int computeIndex(int row, int width, int column, int offset) {
        return row * width + column + offset;
    }
}
