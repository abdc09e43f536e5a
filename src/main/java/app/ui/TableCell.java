package app.ui;

/**
 * A table cell of a document (td/th): its children and how many columns it spans (XhtmlDocument,
 * TileGrid3). The code doesn't give this class; this is its plainest form from those callers.
 */
public final class TableCell extends Widget4 {
    public final int colspan;

    public TableCell(int colspan, ItemParent style) {
        super(style);
        this.colspan = colspan;
    }
}
