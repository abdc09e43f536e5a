package app.ui;

import java.util.ArrayList;

// A tree node that pairs a key object and a value object.
// getItem(0) returns the key, getItem(1) returns the value.
public final class PairNode extends TreeNode2 {
    public final Object key;
    public final Object value;

    /**
     * A new node starts visible.
     */
    public PairNode(TreeNode parent, String key, Object value) {
        super(parent);
        this.key = key;
        this.value = value;
        setVisible(true);
    }

    @Override
    public final Object getItem(int i) {
        // Any index other than 0 returns the value, not just 1.
        return i == 0 ? key : value;
    }

    /**
     * The child is added at this node's depth in the child list, and the root is told of this node
     * at the same position; this node is then hidden.
     */
    public final PairNode insertChild(String key, Object value) {
        // Create a new child node and insert it at this node's depth.
        // Invariants: child must not already exist in this node's list,
        // and child.parent must be `this`.
        PairNode child = new PairNode(this, key, value);
        int depth = getDepth();
        if (!TreeNode2.assertionsOff && indexOf(child) >= 0)
            throw new AssertionError();
        if (!TreeNode2.assertionsOff && child.parent != this)
            throw new AssertionError();
        if (children == null)
            children = new ArrayList<>();
        // Throws if depth exceeds the current child count.
        children.add(depth, child);
        getRoot().insertNode(depth, this);
        setVisible(false);
        return child;
    }
}
