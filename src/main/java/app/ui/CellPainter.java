/*
 * Fits a paired layer's background widget over one grid cell. It moves the widget into the grid's
 * HUD panel if needed, then has the cell's editor filter place it on the cell's pixel rectangle.
 */
package app.ui;

public final class CellPainter implements ValueCallback
{

    public final GridModel table;

    public CellPainter(GridModel table) {
        this.table = table;
    }

    @Override
    public final void handle(int row, int column, TableHeader3 userData) {
        PairedLayers dualLayer = (PairedLayers)userData;
        GridModel table = this.table;
        ImageFilter filter = (ImageFilter)table.getEditorAt(row, column, null);
        Widget3 background = dualLayer.background;
        // A layer with no background is skipped, so nothing is inserted or placed.
        if (background != null) {
            // insert at index getChildCount() appends, so the parent check keeps an already placed
            // widget from being added twice.
            if (background.parent != table.hudPanel) table.hudPanel.insert(table.hudPanel.getChildCount(), background);
            table.prepareCell(column);
            int startCol = table.layout.getStart(column);
            int spanWidth = table.getEnd(column) - startCol;
            int startRow = table.rowTop(row);
            int spanHeight = table.rowBottom(row) - startRow;
            // y is baseY plus padTop, minus padBottom, plus gap, plus the row's top; x is the
            // inner x plus the column's start.
            filter.applyRegion(background, table.getInnerX() + startCol, ((table.baseY + table.padTop) - table.padBottom) + table.gap + startRow, spanWidth, spanHeight);
        }
    }
}
