package app.ui;

import java.util.ArrayList;

/**
 * The code doesn't give this class: the base of a tree-table node (PairNode) as its callers use
 * it: a parent, children made on first insert, and the flag setVisible sets and hasChildren
 * reports (the root, ChildNodeList, answers false). The root is the node with no parent.
 */
public abstract class TreeNode2 implements TreeNode {
    static final boolean assertionsOff = !TreeNode2.class.desiredAssertionStatus();
    public final TreeNode parent;
    public ArrayList<TreeNode> children;
    public boolean visible;

    public TreeNode2(TreeNode parent) {
        this.parent = parent;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean hasChildren() {
        return visible;
    }

    @Override
    public void reset() {
    }

    @Override
    public final TreeNode getParent() {
        return parent;
    }

    /** The number of children, as ChildNodeList reports its own. */
    @Override
    public int getDepth() {
        return children == null ? 0 : children.size();
    }

    @Override
    public TreeNode getChildAt(int index) {
        return children.get(index);
    }

    @Override
    public int indexOf(TreeNode child) {
        if (children == null) return -1;
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == child) return i;
        }
        return -1;
    }

    /** The model at the top of the tree, which tells its listeners of inserted children. */
    public ChildNodeList getRoot() {
        TreeNode node = this;
        while (node.getParent() != null) node = node.getParent();
        return (ChildNodeList) node;
    }
}
