package app.ui;

/**
 * The code names this base of MemberTable2 but doesn't give it: the table widget (TableAdapter)
 * under the names MemberTable2 calls, each handing on to the member that does the work.
 */
public abstract class BaseMemberTable extends TableAdapter {

    public final void register(Class<?> type, RowRenderer renderer) {
        registerRenderer(type, renderer);
    }

    /** "/member-table" is a table path here, as MemberTable's setPath shows. */
    @Override
    public final void setName(String path) {
        setTablePath(path);
    }

    public final void setSelectable(boolean enabled) {
        setSortingEnabled(enabled);
    }

    public final void buildColumns() {
        setupColumns();
    }

    public final void setSelection(int row) {
        setSelectedIndex(row);
    }

    public final void applySort(int column, int order) {
        setSortState(column, order);
    }

    /** A header click; GridModel runs sortByColumn there. */
    @Override
    public final void sortByColumn(int column) {
        onHeaderClick(column);
    }

    public void onHeaderClick(int column) {
    }

    /** Widget3's update hook, under the name MemberTable2 overrides. */
    @Override
    public final void onUpdate(Event root) {
        onEvent(root);
    }

    public void onEvent(Event root) {
        super.onUpdate(root);
    }
}
