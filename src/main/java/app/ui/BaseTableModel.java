/*
 * Tells each registered row entry's table about rows inserted into or removed from this model,
 * refreshing the table's cached row count first.
 */
package app.ui;

public abstract class BaseTableModel extends RowBase
        implements IndexedSource {
    public RowEntry[] rows;
    public Object createRow(int rowIndex, int which) {
        return null;
    }
    public final void updateRows(int row, int count) {
        final RowEntry[] rows;
        // No entries registered means nothing to notify.
        if ((rows = this.rows) == null)
            return;
        for (final RowEntry r : rows) {
            // Refreshed before rowsInserted so the table sees the grown size.
            r.table.rowCount = r.table.model.getRowCount();
            r.table.rowsInserted(row, count);
        }
    }
    /** The names MemberTable and MemberTable2 call updateRows and removeRows by. */
    public final void notifyInserted(int row, int count) {
        updateRows(row, count);
    }
    public final void removeRange(int row, int count) {
        removeRows(row, count);
    }

    // ListModel's and TypedEntryList's names for the model's methods: a model overrides one form
    // of each, and the others hand on to it.
    public int getRowCount() { return rowCount(); }
    public int rowCount() { return getRowCount(); }
    public int getColumnCount() { return columnCount(); }
    public int columnCount() { return getColumnCount(); }
    public String getColumnName(int column) { return columnName(column); }
    public String columnName(int column) { return columnTitle(column); }
    /**
     * These three call each other in a ring, like each pair above, so with none overridden a call
     * recurses until StackOverflowError.
     */
    public String columnTitle(int column) { return getColumnName(column); }
    public Object getValueAt(int row, int column) { return valueAt(row, column); }
    public Object valueAt(int row, int column) { return cellValue(row, column); }
    public Object cellValue(int row, int column) { return getValueAt(row, column); }
    public final void removeRows(int row, int count) {
        final RowEntry[] rows;
        if ((rows = this.rows) == null)
            return;
        for (final RowEntry r : rows) {
            final int rowCount = r.table.rowCount;
            // Bounds are checked against the count cached before removal, and row > rowCount -
            // count cannot overflow the way row + count could; with 5 rows, row 3 count 2 passes
            // while row 4 count 2 throws, leaving earlier entries already updated.
            if (row < 0 || count < 0 || count > rowCount || row > rowCount - count) {
                throw new IllegalArgumentException("row");
            }
            r.table.rowCount = r.table.model.getRowCount();
            r.table.rowsRemoved(row, count);
        }
    }
}
