package app.ui;

/**
 * A tree-table model: the root node of the tree and the column side of the table (ChildNodeList,
 * shown by TreeTableModel). The code doesn't give this type: its plainest form from ChildNodeList
 * and ParamTableModel.
 */
public interface NodeContainer extends TextTable, TreeNode {
}
