package app.ui;

/**
 * How TreeTableModel draws the first cell of a row: indented by the row's depth, then the cell's
 * value through the renderer the table has for it (editor, from editorSource). The code doesn't give
 * this class: its plainest form from TreeTableModel, over the table's renderers.
 */
public class TreeCellHandler implements Viewport {
    public final TreeTableModel editorSource;
    /** The row's depth below the root's children. */
    public int indent;
    /** The renderer of the cell's value; null draws nothing. */
    public RowRenderer editor;
    /** Pixels per level of indent: the theme's "treeIndent", else 16 (the code doesn't give it). */
    public int indentWidth = 16;

    public TreeCellHandler(TreeTableModel table) {
        this.editorSource = table;
    }

    @Override
    public void setListener(UpdateHook theme) {
        this.indentWidth = theme.get("treeIndent", false, Integer.class, 16);
    }

    @Override
    public String getName() {
        return "treecell";
    }

    @Override
    public void setValue(Object value) {
        if (this.editor != null) {
            this.editor.bind(value);
        }
    }

    @Override
    public int getWidth() {
        return this.indent * this.indentWidth;
    }

    @Override
    public int getHeight() {
        return this.editor != null ? this.editor.getRowHeight() : 0;
    }

    @Override
    public Widget3 createSprite(int x, int y, int width, int height, boolean selected) {
        int offset = getWidth();
        return this.editor != null ? this.editor.createCell(x + offset, y, width - offset, height, selected) : null;
    }
}
