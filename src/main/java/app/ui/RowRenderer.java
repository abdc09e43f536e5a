package app.ui;

/**
 * Puts a live widget in a table cell (a button, a box of widgets) instead of drawing the cell: the
 * table hands it the cell's value (setItem), asks for the widget to keep (resolveCell) and has it
 * placed (layoutCell). getRowName names the theme the widget takes (setParent).
 */
public interface RowRenderer {
    String getRowName();

    void setParent(UpdateHook theme);

    int getColumnCount();

    int getRowHeight();

    Widget3 createCell(int x, int y, int width, int height, boolean selected);

    void setItem(Object value);
    /** TreeTableModel's cell handlers' name for setItem. */
    default void bind(Object value) {
        setItem(value);
    }

    Widget3 resolveCell(Widget3 existing);

    void layoutCell(Widget3 widget, int x, int y, int width, int height);
}
