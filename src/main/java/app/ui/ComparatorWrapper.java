package app.ui;

/**
 * MemberTable's row selection (TableBase.setDefaultComparator): a click on a row selects it in its
 * model and in the table. The code names it and its model (DefaultKeyComparator) but doesn't give
 * them.
 */
public final class ComparatorWrapper implements SelectionListener {
    public final DefaultKeyComparator model;
    public GridModel table;

    public ComparatorWrapper(DefaultKeyComparator model) {
        this.model = model;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSelect(int row, Event2 event) {
        this.model.selected = row;
        this.table.setSelectedIndex(row);
    }

    @Override
    public void onEnd() {
    }
}
