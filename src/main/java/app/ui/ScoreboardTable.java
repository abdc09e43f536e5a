package app.ui;

/**
 * The score tables of ScoreboardWindow and HighScoreWindow: the toolkit's table over a
 * BaseTableModel. The code doesn't give the class; this is its plainest form from those callers.
 */
public final class ScoreboardTable extends TableAdapter {

    /**
     * Cells of that type are drawn as text (the StringCellRenderer that GridModel.createCell
     * makes for values without a widget renderer), so a widget renderer of the type is dropped.
     */
    public final void setRenderer(Class<?> type, StringCellRenderer renderer) {
        this.renderers.remove(type);
    }

    /** HighScoreWindow's name for registerRenderer; it comes after setModel, so the cells are built again with it. */
    public final void setStrategy(Class<?> type, RowRenderer renderer) {
        registerRenderer(type, renderer);
        refresh();
    }
}
