package app.ui;

/**
 * Hears a click on a table's row (GridModel.addListener): the start of the pick, the row index with
 * the click's event, and its end. SocialWindow's friend list opens its menu from it.
 */
public interface SelectionListener {
    void onStart();

    void onSelect(int row, Event2 event);

    void onEnd();
}
