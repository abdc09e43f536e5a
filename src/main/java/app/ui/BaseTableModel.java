package app.ui;

/**
 * Notifies every registered row entry's table of inserted or removed rows.
 */
public abstract class BaseTableModel extends RowBase
        implements IndexedSource {
    public RowEntry[] rows;
    public Object createRow(int rowIndex, int which) {
        return null;
    }
    /**
     * A null rows array means nothing is registered and the call does nothing.
     */
    public final void updateRows(int row, int count) {
        final RowEntry[] rows;
        if ((rows = this.rows) == null)
            return;
        for (final RowEntry r : rows) {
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
    public final void removeRows(int row, int count) {
        final RowEntry[] rows;
        if ((rows = this.rows) == null)
            return;
        for (final RowEntry r : rows) {
            final int rowCount = r.table.rowCount;
            // Range is checked against each table's old row count before it is refreshed; the
            // subtraction form avoids int overflow in row + count.
            if (row < 0 || count < 0 || count > rowCount || row > rowCount - count) {
                throw new IllegalArgumentException("row");
            }
            r.table.rowCount = r.table.model.getRowCount();
            r.table.rowsRemoved(row, count);
        }
    }
}
