package app.ui;

/**
 * TreeTableModel's first-cell handler for a row it keeps a record of (leadRow: expanded or not).
 * The code doesn't give this class: its plainest form from TreeTableModel, a TreeCellHandler with
 * that row.
 */
public final class LeadCellHandler extends TreeCellHandler {
    public TreeNode3 leadRow;

    public LeadCellHandler(TreeTableModel table) {
        super(table);
    }

    @Override
    public String getName() {
        return "treeleadcell";
    }
}
