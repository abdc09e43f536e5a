package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The board minigame's cursor: it wraps around the grid, whose bottom row and page column hold fewer cells. */
class SelectionState3Test {
    @Test
    void theCursorWrapsAndTheShortRowsKeepItOnARealCell() {
        SelectionState3 state = new SelectionState3();
        state.moveCursor(-1, 0);
        assertEquals(4, state.cursorRow);

        // Entering the bottom row from another row starts at its first cell; it has only two.
        state.setSelection(3, 5);
        assertEquals(0, state.cursorRow);
        assertEquals(5, state.cursorCol);
        state.moveCursor(1, 0);
        assertEquals(1, state.cursorRow);
        state.moveCursor(1, 0);
        assertEquals(0, state.cursorRow);

        // In the corner marks (stage 2) the third column has only its bottom cell.
        state.stage = 2;
        state.moveCursor(2, 0);
        assertEquals(2, state.subRow);
        assertEquals(1, state.subCol);
        state.moveCursor(1, 0);
        assertEquals(0, state.subRow);
    }
}
