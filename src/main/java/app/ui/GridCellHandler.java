/*
 * Button bound to one cell of a BoardScreen; a pointer event selects that cell in the board's
 * state only while its stage is 0.
 */
package app.ui;

/**
 * Button for a single cell on a {@link BoardScreen}.
 */
public final class GridCellHandler extends ButtonWidget2 {
    public final int cellX;
    public final int cellY;
    public final BoardScreen grid;


    public GridCellHandler(final BoardScreen grid, final int cellX, final int cellY) {
        this.grid = grid;
        this.cellX = cellX;
        this.cellY = cellY;
    }

    @Override
    public final boolean handleEvent(final Event2 event) {
        if (InputUtil.isPointer(event.type)) {
            final SelectionState3 gameState;
            if ((gameState = this.grid.gameState).stage == 0) {
                gameState.selectCell(this.cellX, this.cellY);
            }
        }
        // The event reaches the base button whether or not a cell was selected.
        return super.handleEvent(event);
    }
}
