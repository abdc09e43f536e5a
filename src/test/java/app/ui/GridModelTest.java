/*
 * Drives TableAdapter through a two-column BaseTableModel whose column 0 holds a name and column 1
 * a new Button per row. Row changes reported through updateRows and removeRows rebuild the table's
 * cells list and move or clear the selected index. Renderers registered per value class supply the
 * cell widgets, and header clicks reach sortByColumn only after setSortingEnabled(true). JUnit
 * makes a new instance per test, so each test gets a fresh model and table.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/** The table widget as SortedTableView and TournamentScreen drive it: a model, its rows, headers and renderers. */
class GridModelTest {
    static final class Names extends BaseTableModel {
        Object[] names = {};

        @Override
        public int getRowCount() {
            return this.names.length;
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "name" : "action";
        }

        @Override
        public Object getValueAt(int row, int column) {
            // Column 1 returns a Button, so the renderer test has a value whose class matches the
            // registered RowButtonRenderer.
            return column == 0 ? this.names[row] : new Button("view");
        }
    }

    static final class Table extends TableAdapter {
        /**
         * Stays -1 until a header click reaches sortByColumn, which records the clicked column.
         */
        int sortedBy = -1;

        @Override
        public void sortByColumn(int column) {
            this.sortedBy = column;
        }
    }

    final Names model = new Names();
    final Table table = new Table();

    @Test
    void insertedAndRemovedRowsRebuildTheCellsAndTheSelectionFollowsItsRow() {
        this.model.names = new Object[] {"ann", "bob"};
        this.table.setModel(this.model);
        this.table.setSelectedIndex(1);

        this.model.names = new Object[] {"cy", "ann", "bob"};
        // The assertions show one row inserted at index 0: the cells grow to 3, and the selected
        // "bob" moves from index 1 to 2.
        this.model.updateRows(0, 1);
        assertEquals(3, this.table.cells.size());
        assertEquals("cy", ((TextWidget) this.table.cells.get(0)[0]).text);
        assertEquals(2, this.table.selectedIndex);

        this.model.names = new Object[] {"cy", "ann"};
        // Row 2 is the selected "bob", so removing it clears the selection to -1 rather than
        // shifting it.
        this.model.removeRows(2, 1);
        assertEquals(2, this.table.cells.size());
        assertEquals(-1, this.table.selectedIndex);
    }

    @Test
    void aRegisteredRendererShowsItsOwnWidgetAndOtherValuesShowAsText() {
        RowButtonRenderer buttons = new RowButtonRenderer();
        this.table.registerRenderer(Button.class, buttons);
        this.model.names = new Object[] {"ann"};
        this.table.setModel(this.model);

        Widget3[] row = this.table.cells.get(0);
        // The Button cell is the renderer's own item, re-parented to the table, while the String
        // name falls back to StringCellRenderer.
        assertSame(buttons.item, row[1]);
        assertSame(this.table, row[1].parent);
        assertEquals(StringCellRenderer.class, row[0].getClass());
    }

    @Test
    void aHeaderClickSortsOnlyWhileSortingIsEnabled() {
        this.table.setModel(this.model);
        this.table.setupColumns();
        this.table.headers.get(1).fireClick();
        assertEquals(-1, this.table.sortedBy);

        this.table.setSortingEnabled(true);
        this.table.headers.get(1).fireClick();
        assertEquals(1, this.table.sortedBy);
    }
}
