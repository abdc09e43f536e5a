package app.ui;

/**
 * Grid model that reads rows and cells from an IndexedSource and registers its own observer on the
 * backing BaseTableModel.
 */
public class TableAdapter extends GridModel {

    public final RowEntry observer = new RowEntry(this);
    public IndexedSource model;

    public TableAdapter(BaseTableModel table) {
        this();
        setModel(table);
    }

    public TableAdapter() {

    }

    @Override
    public final String getTableName() {
        return "table";
    }

    /**
     * Moves the observer from the old model to the new one, then refreshes; passing null clears
     * column and row count to zero.
     */
    public final void setModel(IndexedSource newModel) {
        if (this.model != null) {
            // Setting a model that is not a BaseTableModel fails here with a ClassCastException.
            BaseTableModel oldTable = (BaseTableModel) this.model;
            oldTable.rows = CallbackArrays.removeElement(this.observer, oldTable.rows);
        }

        // The old model's observer is detached before the new one is stored, so the adapter is
        // never registered on two tables at once.
        this.newRows = newModel;
        this.model = newModel;

        if (newModel != null) {
            this.columnCount = newModel.getColumnCount();
            this.rowCount = newModel.getRowCount();
            BaseTableModel table = (BaseTableModel) this.model;
            table.rows = CallbackArrays.appendElement(table.rows, this.observer, RowEntry.class);
        } else {
            this.columnCount = 0;
            this.rowCount = 0;
        }
        this.refresh();
    }

    /** GameHandler's log refresh: re-reads the model's row count, builds the rows again and selects row. */
    public final void select(int row) {
        this.rowCount = this.model.getRowCount();
        refresh();
        setSelectedIndex(row);
    }

    @Override
    public final Object getCell(int row, int column, TreeNode t) {
        return this.model.getValueAt(row, column);
    }

    @Override
    public final Object getItemAt(int row, int attr) {
        return this.model.createRow(row, attr);
    }

    @Override
    public final TreeNode getColumnType(int column) {
        // Returns null, so there is no per-column type.
        return null;
    }
}
