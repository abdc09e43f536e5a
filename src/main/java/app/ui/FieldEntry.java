package app.ui;

import java.util.Objects;

// claimed by data
/**
 * One field of a routine's layout (SchemaReader.readFieldGroups): a rectangle with its grid
 * rarity, routine kind and orientation. Two entries with the same values are equal, so a group
 * keeps only one of them.
 */
public final class FieldEntry {
    public final byte field;
    public final short left;
    public final short top;
    public final short width;
    public final short height;
    public final Rarity2 grid;
    public final RoutineKind kind;
    public final byte orient;

    public FieldEntry(byte field, short left, short top, short width, short height, Rarity2 grid, RoutineKind kind,
                      byte orient) {
        this.field = field;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.grid = grid;
        this.kind = kind;
        this.orient = orient;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldEntry)) {
            return false;
        }
        FieldEntry other = (FieldEntry) o;
        return this.field == other.field && this.left == other.left && this.top == other.top
                && this.width == other.width && this.height == other.height && this.grid == other.grid
                && this.kind == other.kind && this.orient == other.orient;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.field, this.left, this.top, this.width, this.height, this.grid, this.kind, this.orient);
    }
}
