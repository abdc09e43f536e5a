package app.ui;

/**
 * A table's registration on its model (BaseTableModel.rows): the model tells the table through it
 * of inserted and removed rows.
 */
public final class RowEntry {
    public final TableAdapter table;

    public RowEntry(TableAdapter table) {
        this.table = table;
    }
}
