/*
 * Immutable column and row pair with value equality, a packed hash and an ordering, for use as a
 * map key or in sorted collections.
 */
package app.ui;

public final class GridPos implements Comparable {

    // coordinates
    public final int column;
    public final int row;
    // constructor
    public GridPos(int col, int row) {
        this.column = col;
        this.row = row;
    }

    // equals
    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof GridPos)) {
            return false;
        }
        GridPos rhs = (GridPos) other;
        return rhs.column == this.column && rhs.row == this.row;
    }

    // hash code
    @Override
    public final int hashCode() {
        // Column fills the low 16 bits and row is shifted above it, so (3, 2) hashes to 3 | 131072
        // = 131075.
        return this.column | this.row << 16;
    }

    // toString
    @Override
    public final String toString() {
        StringBuilder mixed = new StringBuilder(32);
        StringBuilder buf = mixed;
        buf.append(this.column);
        buf.append(" x ");
        buf.append(this.row);
        return buf.toString();
    }

    // compareTo — by row first, then column
    @Override
    public final int compareTo(Object other) {
        GridPos rhs = (GridPos) other;
        if (this.row != rhs.row) {
            // Subtracting this from rhs sorts in descending order: a row-2 position compared
            // against a row-5 one gives 3, so row 5 sorts first. Columns break ties the same way.
            return rhs.row - this.row;
        }
        return rhs.column - this.column;
    }

}
