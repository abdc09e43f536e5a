package app.ui;

/**
 * Expandable wrapper around a {@link TreeNode} shown in a {@link TreeTableModel}. */
public final class TreeNode3 extends ChainedHashNode implements Toggle {
	public final TreeNode3 parent;
    /** Child wrappers indexed by the child's position within the parent node. */
	public TreeNode3[] children;
	public boolean value;
	public FenwickTree countTree;
    public boolean leaf;
    public final TreeTableModel owner;
	public int depth;
	public Runnable[] callbacks;
	/**
	 * @param panel  owning TreeTableModel.
	 * @param node   tree node this wrapper holds.
	 * @param parent enclosing wrapper (null at root). */
	public TreeNode3(final TreeTableModel panel, final TreeNode node, final TreeNode3 parent) {
		super(node);
        this.owner = panel;
		this.parent = parent;
        // The root sits at depth 0, and each child is one deeper than its parent.
        this.depth = parent != null ? parent.depth + 1 : 0;
		if (parent != null) {
			if (parent.children == null) {
				// The array length comes from getDepth(), which the indexing below treats as the
				// child count.
				parent.children = new TreeNode3[((TreeNode)parent.key).getDepth()];
			}
			// Constructing the wrapper registers it with its parent as a side effect.
			parent.children[((TreeNode)parent.key).indexOf(node)] = this;
		}
	}

	@Override
	public void addCallback(final Runnable callback) {
		this.callbacks = CallbackArrays.appendElement(this.callbacks, callback, Runnable.class);
	}

	@Override
	public void addCallbacks(final ToggleUpdater value) {
		// Despite the name, this removes the given element from callbacks.
		this.callbacks = CallbackArrays.removeElement(value, this.callbacks);
	}

	/** @return whether this node is expanded */
	@Override
	public boolean getValue() {
		return this.value;
	}

	/** Expands or collapses this node, updating ancestor row counts and the panel's rows.
	 *
	 * @param value true to expand */
	@Override
	public void setValue(final boolean value) {
		// If the value does not change, nothing happens and no callbacks run.
		if (this.value == value) {
			return;
		}
		this.value = value;
        TreeTableModel panel = this.owner;
        TreeNode thisNode = (TreeNode)this.key;
        int thisSubtreeSize;
		if (this.countTree != null) {
            thisSubtreeSize = this.countTree.total();
		} else {
            thisSubtreeSize = thisNode.getDepth();
            this.leaf = thisSubtreeSize == 0;
		}
        // A collapsed node contributes only its own row, the +1 applied below.
        int propagated = this.value ? thisSubtreeSize : 0;
		TreeNode ancestor = thisNode;
		TreeNode parent = ancestor.getParent();
		while (parent != null) {
            TreeNode3 parentTn = ChainedHashNode.find(panel.rowsByNode, parent);
			if (parentTn.countTree == null) {
                // Created lazily; every slot starts at 0 and is then filled in as each child row
                // reports.
                FenwickTree tree = new FenwickTree(64);
				parentTn.countTree = tree;
                tree.fillValue = 1;
                int parentSubtreeSize = ((TreeNode)parentTn.key).getDepth();
                if (tree.tree.length < parentSubtreeSize) {
                    tree.tree = new int[parentSubtreeSize];
				}
                tree.size = parentSubtreeSize;
				tree.clearRange(0, parentSubtreeSize);
                tree.rebuild(0, parentSubtreeSize);
			}
            // Each ancestor stores the child's visible rows plus one; the ancestor's own total
            // then feeds the next level.
            parentTn.countTree.set(((TreeNode)parentTn.key).indexOf(ancestor), propagated + 1);
            int parentCount = parentTn.countTree.total();
			ancestor = parent;
			parent = parent.getParent();
            propagated = parentCount;
		}
        // The walk stops at the root, so the panel's visible row count is read from the root's tree.
        panel.visibleRowCount = panel.rootRow.countTree.total();
        int index = panel.computeRowOf(thisNode);
		if (this.value) {
			// Rows start just below this node's own row.
			panel.rowsInserted(index + 1, thisSubtreeSize);
		} else {
			panel.removeRows(index + 1, thisSubtreeSize);
		}
		panel.refreshRows(index, 1);
		if (this.value) {
			// On expand only, the view scrolls so the new rows come into view, centered on half
			// the view height.
			Scroller verticalScroller = Scroller.of(panel);
			if (verticalScroller != null) {
				verticalScroller.stopScroll();
				int firstNodeIndex = panel.rowTop(index);
				verticalScroller.scrollToRange(firstNodeIndex, panel.rowBottom(index + thisSubtreeSize) - firstNodeIndex, panel.getInnerHeight() / 2);
			}
		}
		CallbackArrays.runAll(this.callbacks);
	}
}
