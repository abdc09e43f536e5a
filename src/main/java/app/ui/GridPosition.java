/*
 * Holds a mutable column and row pair that compares, hashes and prints by value and can be
 * serialized. Equality matches only objects whose class is exactly GridPosition with the same
 * column and row.
 */
package app.ui;

import java.io.Serializable;

public final class GridPosition
implements Serializable {
    private static final long serialVersionUID = -4019969926331717380L;
    public int column;
    public int row;

    public GridPosition() {
    }

    public GridPosition(int column, int row) {
        this.column = column;
        this.row = row;
    }

    /**
     * Copies both coordinates, so later changes to either object leave the other unchanged.
     */
    public GridPosition(GridPosition other) {
        this.column = other.column;
        this.row = other.row;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && object.getClass() == GridPosition.class) {
            GridPosition other = (GridPosition)object;
            return this.column == other.column && this.row == other.row;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes column before row so swapped pairs usually differ: (2, 3) gives 53 * 55 + 3 =
        // 2918, while (3, 2) gives 53 * 56 + 2 = 2970.
        return 53 * (53 + this.column) + this.row;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes "(column, ", then the helper adds the row and the closing bracket, as in "(2,
        // 3)".
        sb.append("(").append(this.column).append(", ");
        return StringUtils.appendIntAndString(sb, this.row, ")");
    }
}
