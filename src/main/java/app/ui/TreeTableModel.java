/*
 * Shows a tree of TreeNode items as table rows, where only expanded branches add rows. Each known
 * node has a TreeNode3 record in rowsByNode, a chained hash table keyed by node, and an expanded
 * record's countTree holds one entry per child. getNode walks down those counts to turn a row
 * number into a node, computeRowOf walks up to do the reverse, and propagateCounts carries a
 * changed count toward the root; setRoot has to run first, as it builds the root record.
 */
package app.ui;

public final class TreeTableModel extends GridModel
{
    public final TreeCellHandler nodeHandler;
    public final LeadCellHandler leadHandler;
    public final ResourceHolder5 listener;
    /**
     * Kept so setRoot can remove this model's listener from the previous root before attaching to
     * a new one.
     */
    public       NodeContainer  rootRef;
    public       TreeNode3   rootRow;
    /**
     * Row-record buckets; it starts at 64 and createRow picks a bucket with hash & (length - 1).
     */
    public       TreeNode3[] rowsByNode;
    public       int    rowCount;
    /** The rows on screen: the root's expanded rows (set by propagateCounts and setRoot; the code doesn't declare it). */
    public       int    visibleRowCount;
    /** The row whose expansion the row actions change (the code doesn't declare it). */
    public final RowSelection selection = new RowSelection(this);

    public TreeTableModel() {
        this.listener = new ResourceHolder5(this);
        this.rowsByNode = new TreeNode3[64];
        this.nodeHandler =
            new TreeCellHandler(this);
        this.leadHandler =
            new LeadCellHandler(this);
        this.treeStyle = true;
        InputActionTable actionTable = this.getActionTable();
        actionTable.register("expandLeadRow", this::expandLead, 1);
        actionTable.register("collapseLeadRow", this::collapseLead, 1);
    }

    public TreeTableModel(ParamTableModel param) {
        this();
        this.setRoot(param);
    }

    /**
     * Walks up while each row is expanded, writing at the row's index in its parent's countTree
     * one plus the row's visible rows: its tree total, or its getDepth() count without a tree, so
     * a treeless row with 2 children writes 3. Returns true if the walk reached the root, false if
     * a collapsed row stopped it; visibleRowCount is recomputed either way.
     */
    public final boolean propagateCounts(TreeNode3 row) {
        while(row.value) {
            TreeNode3 parent;
            if ((parent = row.parent) == null) break;
            int index = ((TreeNode) parent.key).indexOf((TreeNode) row.key);
            assert parent.countTree.size == ((TreeNode) parent.key).getDepth();
            FenwickTree tree1 = parent.countTree;
            FenwickTree tree2;
            int adjust;
            if ((tree2 = row.countTree) != null) adjust = tree2.total();
            else {
                TreeNode key = (TreeNode) row.key;
                adjust = key.getDepth();
                // A treeless row with a count of 0 is marked a leaf.
                row.leaf = adjust == 0;
            }
            tree1.set(index, adjust+1);
            row = parent;
        }
        this.visibleRowCount = this.rootRow.countTree.total();
        return row.parent == null;
    }

    /** ChildNodeList's test before it inserts rows: the row's children are on screen (it and every row above it are expanded). */
    public final boolean containsEntry(TreeNode3 row) {
        for (; row != null; row = row.parent) {
            if (!row.value) {
                return false;
            }
        }
        return true;
    }

    /** GridModel's names for the theme name, a cell's value, its tooltip and a row's node. */
    @Override
    public final String getTableName() {
        return getTypeName();
    }

    @Override
    public final Object getCell(int row, int column, TreeNode node) {
        return getValueAt(row, column, node);
    }

    @Override
    public final Object getItemAt(int row, int column) {
        return resetAt(row, column);
    }

    @Override
    public final TreeNode getColumnType(int row) {
        return getNode(row);
    }

    @Override
    public final String getTypeName() {
        return "treetable";
    }

    @Override
    public final void attach(UpdateHook shared) {
        super.attach(shared);
        this.registerHandler(this.nodeHandler);
        this.registerHandler(this.leadHandler);
    }

    /**
     * Adds prefixSum(index) + 1 at each level from the node up to the root, starting from -1, the
     * reverse of getNode's descent. Returns -1 if an ancestor has no record, doesn't list the
     * child, or is collapsed and treeless; an expanded treeless ancestor gets its countTree built
     * here.
     */
    public final int computeRowOf(TreeNode node) {
        int last = -1;
        TreeNode parent2;
        TreeNode child;
        for(parent2 = node.getParent(), child = node;
            parent2 != null;
            parent2 = child.getParent()) {
            TreeNode3 row4;
            if ((row4 = ChainedHashNode.find(this.rowsByNode, parent2)) == null) return -1;
            int index;
            if ((index = parent2.indexOf(child)) < 0) return -1;
            if (row4.countTree == null) {
                if (!row4.value) return -1;
                FenwickTree tree = new FenwickTree(64);
                tree.fillValue = 1;
                int count = ((TreeNode) row4.key).getDepth();
                if (tree.tree.length < count) {
                    tree.tree = new int[count];
                }
                tree.size = count;
                tree.clearRange(0, count);
                tree.accumulate(0, count);
                row4.countTree = tree;
            }
            last = row4.countTree.prefixSum(index) + 1 + last;
            child = parent2;
        }
        return last;
    }

    /**
     * At each level findIndex picks the child and its offset plus one is subtracted; a negative
     * remainder means that child is the node. A treeless record counts one row per child: with 3
     * children, row 1 gives child min(2, 1) = 1 and remainder -1, so child 1 is returned; row 5
     * gives child 2, remainder 2, and the walk goes into that child's record.
     */
    @Override
    public final TreeNode getNode(int row) {
        TreeNode3 row4 = this.rootRow;
        while(true) {
            int child;
            if (row4.countTree == null) {
                int depth = ((TreeNode) row4.key).getDepth();
                child = Math.min(depth-1, row);
                row -= child+1;
            } else {
                child = row4.countTree.findIndex(row);
                row -= row4.countTree.prefixSum(child) + 1;
            }
            if (row < 0) return ((TreeNode) row4.key).getChildAt(child);
            assert row4.children[child] != null;
            row4 = row4.children[child];
        }
    }

    /**
     * Adds a record without checking for an existing one, so callers look the node up first; the
     * parent's record must already exist.
     */
    public final TreeNode3 createRow(TreeNode node) {
        TreeNode parent;
        TreeNode3 parentRow = null;
        if ((parent = node.getParent()) != null) {
            parentRow = ChainedHashNode.find(this.rowsByNode, parent);
            assert parentRow != null;
        }
        TreeNode3 retval = new TreeNode3(this, node, parentRow);
        // Resizing comes before the bucket is chosen so the index uses the final length; minus
        // binds before &, giving hash & (length - 1).
        TreeNode3[] table = this.rowsByNode = (TreeNode3[])
            ChainedHashNode.resize(this.rowsByNode, ++this.rowCount);
        // Prepend the new row to its hash bucket
        int bucket = retval.hash & table.length - 1;
        retval.next = table[bucket];
        table[bucket] = retval;
        return retval;
    }

    @Override
    public final Object getValueAt(int row, int col, TreeNode node) {
        if (node == null) node = this.getNode(row);
        return node.getItem(col);
    }

    /**
     * Column 0 returns one of two shared handlers whose indent and editor each call overwrites:
     * nodeHandler for nodes with children, leadHandler with a record made on demand for the rest.
     * Other columns go to the base class.
     */
    @Override
    public final Viewport getEditorAt(int row, int col, TreeNode node) {
        if (node == null) node = this.getNode(row);
        if (col == 0) {
            Object value = node.getItem(col);
            if (node.hasChildren()) {
                TreeCellHandler table = this.nodeHandler;
                // Ends at the ancestor count minus one, matching the root record's depth of -1: a
                // child of the root gets 0.
                int depth = -2;
                while(node != null) {
                    ++depth;
                    node = node.getParent();
                }
                table.indent = depth;
                if ((table.editor = table.editorSource.getEditor(col, value)) != null) {
                    table.editor.bind(value);
                }
                return this.nodeHandler;
            }
            TreeNode3 row4;
            if ((row4 = ChainedHashNode.find(this.rowsByNode, node)) == null) {
                row4 = this.createRow(node);
            }
            LeadCellHandler table = this.leadHandler;
            table.leadRow = row4;
            if ((table.editor = table.editorSource.getEditor(col, value)) != null) {
                table.editor.bind(value);
            }
            table.indent = row4.depth;
            return this.leadHandler;
        }
        return super.getEditorAt(row, col, node);
    }

    @Override
    public final Object resetAt(int i, int j) {
        TreeNode object;
        if ((object = this.getNode(i)) != null) {
            object.reset();
            return null;
        }
        return null;
    }

    /**
     * Removes the record and, recursively, all records under it from the table and rowCount;
     * ancestors' countTree entries aren't changed here.
     */
    public final void removeRow(TreeNode3 row5) {
        if (row5 == null) return;
        --this.rowCount;
        ChainedHashNode.unlink(this.rowsByNode, row5);
        if (row5.children != null) {
            TreeNode3[] children = row5.children;
            final int length2 = children.length;
            int n2 = 0;
            for (TreeNode3 row6; n2 < length2; ++n2) {
                row6 = children[n2];
                this.removeRow(row6);
            }
        }
    }

    /**
     * Collapses the selection's lead row, creating its record if needed; a lead row outside 0 to
     * visibleRowCount - 1 changes nothing. expandLead does the same with true.
     */
    public final void collapseLead() {
        int row;
        RowSelection active;
        if ((active = this.selection) != null &&
            (row = active.lead.row) >= 0 && row < this.visibleRowCount) {
            if (row >= 0 && row < this.visibleRowCount) {
                TreeNode node;
                TreeNode3 row4;
                if ((row4 = (TreeNode3)
                    ChainedHashNode.find(this.rowsByNode,
                          (node = this.getNode(row))) ) == null) {
                    row4 = this.createRow(node);
                }
                row4.setValue(false);
            }
            else throw new IndexOutOfBoundsException("row");
        }
    }

    public final void expandLead() {
        int row;
        RowSelection active;
        if ((active = this.selection) != null &&
            (row = active.lead.row) >= 0 && row < this.visibleRowCount) {
            if (row >= 0 && row < this.visibleRowCount) {
                TreeNode node;
                TreeNode3 row4;
                if ((row4 = (TreeNode3)
                    ChainedHashNode.find(this.rowsByNode,
                          (node = this.getNode(row))) ) == null) {
                    row4 = this.createRow(node);
                }
                row4.setValue(true);
            }
            else throw new IndexOutOfBoundsException("row");
        }
    }

    /**
     * Moves the listener from the old root to the new one, drops all records by starting a fresh
     * 64-bucket table, and builds the root record at depth -1, expanded, with a countTree of
     * getDepth() entries and fillValue 1.
     */
    public final void setRoot(ParamTableModel root) {
        if (this.rootRef != null) {
            ((ChildNodeList) this.rootRef).listeners =
                CallbackArrays.removeElement(
                this.listener, ((ChildNodeList) this.rootRef).listeners);
        }
        this.model = root;
        this.rootRef = root;
        this.rowsByNode = new TreeNode3[64];
        this.rowCount = 0;
        root.listeners =
            (ResourceHolder5[])
            CallbackArrays.appendElement(
            root.listeners, this.listener, ResourceHolder5.class);
        TreeNode3 row = this.createRow(root);
        row.depth = -1;
        row.value = true;
        FenwickTree tree = new FenwickTree(64);
        tree.fillValue = 1;
        int count = ((TreeNode) row.key).getDepth();
        if (tree.tree.length < count) {
            tree.tree = new int[count];
        }
        tree.size = count;
        tree.clearRange(0, count);
        tree.accumulate(0, count);
        row.countTree = tree;
        this.rootRow = row;
        this.visibleRowCount = this.rootRow.countTree.total();
        // Columns are set up and the view refreshed only once the root record and its counts are
        // in place.
        this.layoutMode = 2;
        this.setupColumns();
        this.refresh();
    }
}
