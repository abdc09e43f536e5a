package app.ui;

/**
 * Draws table cells of one type with a single widget: the table hands it a cell's value, asks how
 * many columns the cell spans, and then places the widget over the cell.
 */
public interface CellRenderer {
    void setValue(Object value);

    int getColumnCount();

    /** Places the renderer's widget over the cell and returns it; selected marks the cell's row. */
    Widget3 setBounds(int x, int y, int width, int height, boolean selected);
}
