package app.ui;

/** The maximum height (0: none) of a cell's widget; an empty cell measures 0. */
public final class CursorMeasurer extends RenderHelpers {
    @Override
    public float measureWidth(Cell4 cell) {
        Widget3 widget = cell.content;
        return widget == null ? 0.0F : widget.getMaxHeight();
    }
}
