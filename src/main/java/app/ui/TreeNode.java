/*
 * Contract for tree nodes: parent, depth, child and index lookups, item access and reset.
 */
package app.ui;

public interface TreeNode {
    boolean hasChildren();
    Object getItem(final int p0);

	void reset();

	TreeNode getParent();

	int getDepth();

	TreeNode getChildAt(int i);

	int indexOf(TreeNode child);
}
