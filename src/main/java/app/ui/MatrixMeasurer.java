package app.ui;

/** The preferred height of a cell's widget; an empty cell measures 0. */
public final class MatrixMeasurer extends RenderHelpers {
    @Override
    public float measureWidth(Cell4 cell) {
        Widget3 widget = cell.content;
        return widget == null ? 0.0F : widget.getPrefHeight();
    }
}
