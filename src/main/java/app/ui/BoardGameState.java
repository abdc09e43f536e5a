package app.ui;

/**
 * State of the board minigame (GameScreen2, BoardScreen, Board). The code doesn't give this class:
 * its plainest working form from those callers.
 */
public final class BoardGameState {
    // Starting size: the code doesn't give it; 1 is the smallest size Board accepts.
    public int boardSize = 1;
    public int overflowCount = 0;
    public int score = 0;
    public int moveCount = 0;
    public int comboCount = 0;
    /** 0: place values, 1: side panel / corner marks, 2: sub-cursor on the cell's 2x2 corners. */
    public int stage = 0;
    public int cursorRow = 0;
    public int cursorCol = 0;
    public int subRow = 0;
    public int subCol = 0;
    public Board board = new Board(boardSize, this);

    /** Arrow keys: in stage 2 they move the sub-cursor (rows 0..2, cols 0..1), else the cursor (col 5 is the side panel). */
    public void moveCursor(int dx, int dy) {
        if (stage == 2) {
            subCol = Math.max(0, Math.min(1, subCol + dx));
            subRow = Math.max(0, Math.min(2, subRow + dy));
        } else {
            moveTo(Math.max(0, Math.min(4, cursorRow + dy)), Math.max(0, Math.min(5, cursorCol + dx)));
        }
    }

    public void moveTo(int row, int col) {
        cursorRow = row;
        cursorCol = col;
    }

    /** A tapped cell becomes the cursor's cell. */
    public void selectCell(int row, int col) {
        moveTo(row, col);
    }
}
