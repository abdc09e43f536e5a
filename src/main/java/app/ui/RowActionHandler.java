package app.ui;

/** Runs the action of a row's button in TableModel (the row's item, the button, a point on it). The code doesn't give this type: its plainest form from that caller. */
public interface RowActionHandler {
    void onRowAction(SortableItem item, Widget3 source, int x, int y);
}
