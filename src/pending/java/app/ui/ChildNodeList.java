package app.ui;

import java.util.ArrayList;

public abstract class ChildNodeList extends NodeBase implements NodeContainer {
    static final boolean assertionsOff = !ChildNodeList.class.desiredAssertionStatus();
    public final ArrayList nodes = new ArrayList();
    public ChildSlot[] listeners;

    @Override
    public final TreeNode getParent() {
        return (TreeNode) null;
    }

    @Override
    public final int getDepth() {
        // Reports the number of child nodes; insertNode checks Fenwick counts against this value.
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

    /**
     * Tells every registered slot table that a child was inserted at index. Returns at once when
     * no listeners are set, and skips tables that don't track this node.
     */
    /** PairNode's name for insertNode. */
    public final void attachChild(int index, TreeNode node) {
        insertNode(index, node);
    }

    public final void insertNode(int index, TreeNode node) {
        ChildSlot[] lst = listeners;
        if (lst == null) return;

        for (int l = 0; l < lst.length; l++) {
            ChildSlot slot = lst[l];
            SlotTable tbl = slot.table;
            NodeEntry entry = (NodeEntry)ChainedHashNode.find(tbl.nodeMap, node);
            if (entry == null) continue;

            FenwickTree ft = entry.counts;
            if (ft != null) {
                // index may equal count, which appends at the end.
                if (!SlotTable.assertionsDisabled && index > ft.count) {
                    throw new AssertionError();
                }

                int oldN = ft.count;
                int newN = oldN + 1;
                int[] buf = ft.items;
                // Grows to exactly newN when the buffer is too small. The >= makes it reallocate
                // even when one spare slot remains.
                if (newN >= buf.length) {
                    int[] exp = new int[newN];
                    ft.write(0, oldN, exp);
                    ft.items = exp;
                } else {
                    ft.write(0, oldN, buf);
                }

                // Shifts the tail right by one to open the slot at index, then bumps it and
                // rebuilds the prefix sums over all newN items.
                System.arraycopy(ft.items, index, ft.items, index + 1, ft.count - index);
                ft.count = newN;
                ft.updatePrefix(index, 1);
                ft.reinitialize(0, newN);

                if (!SlotTable.assertionsDisabled && entry.counts.count != node.getDepth()) {
                    throw new AssertionError();
                }
            }

            if (entry.entries != null) {
                int depth = node.getDepth();
                // Sized to the node's depth after insertion, which must be old length plus one for
                // both copies to fit.
                NodeEntry[] expanded = new NodeEntry[depth];
                // Slot index in expanded stays null for the new child.
                System.arraycopy(entry.entries, 0, expanded, 0, index);
                NodeEntry[] old = entry.entries;
                System.arraycopy(old, index, expanded, index + 1, old.length - index);
                entry.entries = expanded;
            }

            if (tbl.containsEntry(entry)) {
                TreeNode childAt = node.getChildAt(index);
                // Position in the table of the newly inserted child; a count of 1 is inserted
                // there.
                int lookup = tbl.lookupIndex(childAt);
                if (!SlotTable.assertionsDisabled && lookup >= tbl.count) {
                    throw new AssertionError();
                }
                tbl.insertAt(lookup, 1);
            }
        }
    }
}
