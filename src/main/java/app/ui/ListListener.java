package app.ui;

/**
 * PanelListener's name for a table's row listener (SelectionListener, which GridModel tells of a
 * click on a row): the start of the pick, the row with the click's event, and its end.
 */
public interface ListListener extends SelectionListener {
    void onShow();

    void onItemSelected(int row, Event2 event);

    void onHide();

    @Override
    default void onStart() {
        onShow();
    }

    @Override
    default void onSelect(int row, Event2 event) {
        onItemSelected(row, event);
    }

    @Override
    default void onEnd() {
        onHide();
    }
}
