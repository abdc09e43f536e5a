package app.ui;

// Cursor state: a 5x6 selection grid and, in stage 2, a 3x2 page grid.
public final class SelectionState3 {
    public int boardSize;
    public int overflowCount;
    public int cursorRow;
    public int cursorCol;
    public int subRow;
    public int subCol;
    public int stage;
    public int lastMode;
    // Round counters the board screens read and reset; the code doesn't give them here.
    public int score;
    public int moveCount;
    public int comboCount;
    public Board board;
    public final Throttle history;

    public SelectionState3() {
        this.boardSize = 1;
        this.overflowCount = 0;
        this.cursorRow = this.cursorCol = 0;
        this.subRow = this.subCol = 0;
        this.stage = 0;
        this.board = new Board(1, this);
        this.history = new Throttle(60000).restart();
    }

    public final void moveCursor(int dx, int dy) {
        // Page mode wraps within 3x2. Column 2 only has a bottom cell, so y is forced to 1 there.
        if(this.stage == 2) {
            int x = this.subRow + dx;
            int y = this.subCol + dy;
            if(x < 0) {
                x = 2;
            } else if(x > 2) {
                x = 0;
            }

            if(y < 0) {
                y = 1;
            } else if(y > 1) {
                y = 0;
            }

            if(x == 2) {
                y = 1;
            }

            this.subRow = x;
            this.subCol = y;
        } else {
            this.setSelection(this.cursorRow + dx, this.cursorCol + dy);
        }
    }

    public final void setSelection(int x, int y) {
        // Selection is frozen while the board has an empty cell.
        if(this.board.hasEmptyCell()) {
            return;
        }
        if(x < 0) {
            x = 4;
        } else if(x > 4) {
            x = 0;
        }

        if(y < 0) {
            y = 5;
        } else if(y > 5) {
            y = 0;
        }

        int newX;
        // When entering row 5 from another row, or in any stage other than 0, x resets to 0.
        if(y != 5 || this.cursorCol == 5 && this.stage == 0) {
            newX = x;
        } else {
            newX = 0;
        }

        // Row 5 only has columns 0 and 1.
        if(y == 5 && newX > 1) {
            newX = 0;
        }

        this.cursorRow = newX;
        this.cursorCol = y;
    }

    /** The board screen's and a tapped cell's move: the code doesn't give these names; they hand on to setSelection. */
    public final void moveTo(int row, int col) {
        this.setSelection(row, col);
    }

    public final void selectCell(int row, int col) {
        this.setSelection(row, col);
    }
}
