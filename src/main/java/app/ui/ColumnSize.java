package app.ui;

/**
 * The widths a table column is given (GridModel.getColumnSize, read by ColumnHeaderView): its
 * preferred, smallest and largest width. The code doesn't give this class; plainest form.
 */
public final class ColumnSize {
    public int preferredSize;
    public int minSize;
    public int maxSize = Short.MAX_VALUE;
}
