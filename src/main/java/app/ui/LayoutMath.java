package app.ui;

/**
 * PuzzleScreen's placement of its cursor across the board: a board position scaled, from the inner
 * left edge plus the board's centring offset (as it places the cursor's row). The code doesn't give
 * this class.
 */
public abstract class LayoutMath {

    public static int offset(int position, int scale, int innerX, int centerX) {
        return position * scale + innerX + centerX;
    }
}
