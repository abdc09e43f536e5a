package app.ui;

/**
 * ItemUseHandler's name for a table's row listener (SelectionListener, which GridModel tells of a
 * click on a row): the start of the pick, the row with the click's event, and its end.
 */
public interface ItemUseListener extends SelectionListener {
    void onEnter();

    void useItem(int row, Event2 event);

    void onExit();

    @Override
    default void onStart() {
        onEnter();
    }

    @Override
    default void onSelect(int row, Event2 event) {
        useItem(row, event);
    }

    @Override
    default void onEnd() {
        onExit();
    }
}
