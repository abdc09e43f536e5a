package app.ui;

/** Integer placement on a scaled grid. */
public abstract class PositionMath {

    /**
     * Where a cell lands: its unscaled offset times the scale, from origin, plus a shift
     * (TileRotator's rows, as PuzzleScreen places its cursor row).
     */
    public static int computeY(int offset, int scale, int origin, int shift) {
        return offset * scale + origin + shift;
    }
}
