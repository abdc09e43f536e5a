package app.ui;

/**
 * The row a table's selection leads with: the last row clicked (TreeTableModel expands and
 * collapses it). The code doesn't give this class: its plainest form from TreeTableModel.
 */
public final class RowSelection implements SelectionListener {
    /** The lead cell; row -1 while none is picked. */
    public static final class LeadCell {
        public int row = -1;
    }

    public final LeadCell lead = new LeadCell();

    public RowSelection(GridModel table) {
        table.addListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSelect(int row, Event2 event) {
        this.lead.row = row;
    }

    @Override
    public void onEnd() {
    }
}
