package app.ui;

/**
 * The code names this base of MemberTable (the guild's member table) but doesn't give it: the table
 * widget (TableAdapter) under the names MemberTable and PanelListener use, as BaseMemberTable is
 * MemberTable2's.
 */
public abstract class TableBase extends TableAdapter {
    /** The table's own scroll: none, as the Scroller around it moves the table itself. */
    public final int scrollY = 0;
    /** The height of the column headers, as the last layout placed them. */
    public int headerHeight;

    /** "/member-table" is the table's theme path. */
    public final void setPath(String path) {
        setTablePath(path);
    }

    /** An enabled table sorts by a header's column when it is clicked. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setSortingEnabled(enabled);
    }

    /** The row selection (where MemberTable2 and SortedTableView build their headers): the headers, then a click selects its row. */
    public final void setDefaultComparator(ComparatorWrapper selection) {
        setupColumns();
        selection.table = this;
        addListener(selection);
    }

    public final void setScrollPosition(int row) {
        setSelectedIndex(row);
    }

    public final void setSort(int column, int order) {
        setSortState(column, order);
    }

    /** A header click; GridModel runs sortByColumn there. */
    @Override
    public final void sortByColumn(int column) {
        onColumnClick(column);
    }

    public void onColumnClick(int column) {
    }

    public final int screenX() {
        return this.x;
    }

    /** Where a row starts below the headers. */
    public final int rowY(int row) {
        return rowTop(row) - getHeaderHeight();
    }

    @Override
    public void layout() {
        super.layout();
        this.headerHeight = getHeaderHeight();
    }
}
