package app.ui;

// Cursor state: a 5x6 selection grid and, in mode 2, a 3x2 page grid.
public final class SelectionState3 {
    public int level;
    public int column;
    public int selectX;
    public int selectY;
    public int pageX;
    public int pageY;
    public int mode;
    public int lastMode;
    public Board timer;
    public final Throttle history;

    public SelectionState3() {
        this.level = 1;
        this.column = 0;
        this.selectX = this.selectY = 0;
        this.pageX = this.pageY = 0;
        this.mode = 0;
        this.timer = new Board(1, this);
        this.history = new Throttle(60000).restart();
    }

    public final void moveCursor(int dx, int dy) {
        // Page mode wraps within 3x2. Column 2 only has a bottom cell, so y is forced to 1 there.
        if(this.mode == 2) {
            int x = this.pageX + dx;
            int y = this.pageY + dy;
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

            this.pageX = x;
            this.pageY = y;
        } else {
            this.setSelection(this.selectX + dx, this.selectY + dy);
        }
    }

    public final void setSelection(int x, int y) {
        // Selection is frozen while the timer board has an empty cell.
        if(this.timer.hasEmptyCell()) {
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
        // When entering row 5 from another row, or in any mode other than 0, x resets to 0.
        if(y != 5 || this.selectY == 5 && this.mode == 0) {
            newX = x;
        } else {
            newX = 0;
        }

        // Row 5 only has columns 0 and 1.
        if(y == 5 && newX > 1) {
            newX = 0;
        }

        this.selectX = newX;
        this.selectY = y;
    }
}
