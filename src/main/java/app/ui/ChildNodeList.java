/*
 * Presents a flat list of TreeNode children through NodeContainer. insertNode spreads one
 * insertion to every registered tree-table listener. For each listener whose table has an entry
 * for the node, it grows that entry's FenwickTree and child array by one slot at index. If the
 * table contains the entry, it also reports one inserted row. The node must already hold the new
 * child at index, because its getDepth and getChildAt are read to size and locate the insertion.
 */
package app.ui;

import java.util.ArrayList;

public abstract class ChildNodeList extends RowBase implements NodeContainer {
    static final boolean assertionsOff = !ChildNodeList.class.desiredAssertionStatus();
    public final ArrayList nodes = new ArrayList();
    public ResourceHolder5[] listeners;

    @Override
    public final TreeNode getParent() {
        return (TreeNode) null;
    }

    @Override
    public final int getDepth() {
        // Depth here is simply the number of direct children.
        return nodes.size();
    }

    @Override
    public final TreeNode getChildAt(int index) {
        return (TreeNode)nodes.get(index);
    }

    @Override
    public final int indexOf(TreeNode node) {
        int sz = nodes.size();
        for (int i = 0; i < sz; i++) {
            if (nodes.get(i) == node) return i;
        }
        return -1;
    }

    @Override
    public final boolean hasChildren() {
        return false;
    }

    @Override
    public final Object getItem(int index) {
        return null;
    }

    @Override
    public final void reset() {
    }


    public final void insertNode(int index, TreeNode node) {
        ResourceHolder5[] lst = listeners;
        // With no registered listeners, there is nothing to update.
        if (lst == null) return;

        for (int l = 0; l < lst.length; l++) {
            ResourceHolder5 slot = lst[l];
            TreeTableModel tbl = slot.source;
            TreeNode3 entry = ChainedHashNode.find(tbl.rowsByNode, node);
            if (entry == null) continue;

            FenwickTree ft = entry.countTree;
            if (ft != null) {
                if (!assertionsOff && index > ft.size) {
                    throw new AssertionError();
                }

                int oldN = ft.size;
                int newN = oldN + 1;
                int[] buf = ft.tree;
                // The array grows to exactly newN when the current one is too small. Otherwise the
                // existing array is reused in place.
                if (newN >= buf.length) {
                    int[] exp = new int[newN];
                    ft.decompose(0, oldN, exp);
                    ft.tree = exp;
                } else {
                    ft.decompose(0, oldN, buf);
                }

                // Entries from index onward move one place right. For example, with size 3 and
                // index 1, slots 1 and 2 become 2 and 3, and slot 1 is cleared before accumulate
                // runs over all newN slots.
                System.arraycopy(ft.tree, index, ft.tree, index + 1, ft.size - index);
                ft.size = newN;
                ft.clear(index, 1);
                ft.accumulate(0, newN);

                // After the shift, the tree size must match the node's child count.
                if (!assertionsOff && entry.countTree.size != node.getDepth()) {
                    throw new AssertionError();
                }
            }

            if (entry.children != null) {
                int depth = node.getDepth();
                TreeNode3[] expanded = new TreeNode3[depth];
                // The new array is sized to the node's current child count. Entries before index
                // are copied directly and the rest shift right by one, leaving slot index null.
                System.arraycopy(entry.children, 0, expanded, 0, index);
                TreeNode3[] old = entry.children;
                System.arraycopy(old, index, expanded, index + 1, old.length - index);
                entry.children = expanded;
            }

            // A row insertion is reported only for entries the table contains, at the row computed
            // for the newly inserted child.
            if (tbl.containsEntry(entry)) {
                TreeNode childAt = node.getChildAt(index);
                int lookup = tbl.computeRowOf(childAt);
                if (!assertionsOff && lookup >= tbl.visibleRowCount) {
                    throw new AssertionError();
                }
                tbl.rowsInserted(lookup, 1);
            }
        }
    }
}
