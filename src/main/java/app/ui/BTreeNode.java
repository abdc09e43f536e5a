/*
 * Keeps TableHeader3 entries sorted by startIndex and then count in a B-tree whose nodes each hold
 * up to children.length children. Each node caches its last child's key in its own inherited
 * startIndex and count, so a parent finds the child for a key by binary search over those bounds.
 * Methods take the height of the subtree they run on and decrement it: at one the children are
 * data entries, and above one they are BTreeNodes. On insert a full child is split and the insert
 * retried. After removal, underfull children are merged with or refilled from neighbours, and
 * nodes are linked into or unlinked from a doubly linked sibling chain.
 */
package app.ui;

import java.util.Arrays;

public final class BTreeNode extends TableHeader3 {
	/**
	 * When true, the assertion checks in this class are skipped.
	 */
	private static final boolean assertionsDisabled = !SkipList.class.desiredAssertionStatus();
	public final TableHeader3[] children;
	/**
	 * Number of occupied slots at the front of children; only children[0..count2) are read.
	 */
	public int count2;
	public BTreeNode nextSibling;
	public BTreeNode prevSibling;

	public BTreeNode(int count) {
		children = new TableHeader3[count];
	}

	/**
	 * nodeHeight is the height of this subtree, 1 for a node holding data entries. Returns false
	 * only when the entry needs room in a full node, so the caller can split this node and retry.
	 * An entry whose key already exists replaces the old one in place.
	 */
	public final boolean insert(int nodeHeight, PairedLayers interval) {
		if (--nodeHeight == 0) {
			// Data node
			int insertIdx = searchIndex(interval.startIndex, interval.count, count2);
			// insertIdx equals count2 when the key is above every entry, and then there is nothing
			// to compare.
			if (insertIdx < count2) {
				TableHeader3 iv = children[insertIdx];
				if (!assertionsDisabled && iv.getClass() == BTreeNode.class) {
					throw new AssertionError();
				}
				int d = iv.startIndex - interval.startIndex;
				if (d == 0) d = iv.count - interval.count;
				// Equal key: the entry is swapped in without changing count2 or the bound, since
				// the key is the same.
				if (d == 0) {
					children[insertIdx] = interval;
					return true;
				} else if (!assertionsDisabled && d <= 0) {
					throw new AssertionError();
				}
			}

			if (count2 != children.length) {
				insertChild(insertIdx, interval);
				return true;
			}
			// Full data node: the parent splits it and calls again.
			return false;
		}

		// Nonleaf node
		do {
			// Searching only the first count2-1 bounds caps the index at the last child, so a key
			// above every bound goes to the last child, whose bound then grows. Example: bounds
			// (3,1),(8,2),(12,1) and key (20,1) search two bounds, get 2, and descend into the
			// last child.
			int bestIdx = searchIndex(interval.startIndex, interval.count, count2 - 1);
			if (!assertionsDisabled && bestIdx >= count2) {
				throw new AssertionError();
			}
			BTreeNode branch = (BTreeNode) children[bestIdx];
			// The inserted key may be the branch's new largest, so this node's bound is refreshed
			// on success.
			if (branch.insert(nodeHeight, interval)) {
				refreshBounds();
				return true;
			} else if (count2 != children.length) {
				// The branch is full but this node has room: the branch is split, its upper half
				// is placed right after it, and the loop searches again, which may now pick either
				// half.
				insertChild(bestIdx + 1, branch.split());
			} else {
				// Both the branch and this node are full, so the caller has to split this node.
				return false;
			}
		} while (true);
	}

	/**
	 * Returns the removed entry, or null when no entry has exactly (keyStart, keyCount). The
	 * data-node path compares the found slot's key because searchIndex may return only an
	 * insertion point.
	 */
	public final TableHeader3 remove(int keyStart, int keyCount, int nodeHeight) {
		if (--nodeHeight == 0) {
			// Data node
			int keyIdx = searchIndex(keyStart, keyCount, count2);
			if (keyIdx != count2) {
				TableHeader3 key = children[keyIdx];
				if (!assertionsDisabled && key.getClass() == BTreeNode.class) {
					throw new AssertionError();
				}
				int d = key.startIndex - keyStart;
				if (d == 0) d = key.count - keyCount;
				if (d == 0) {
					count2 -= 1;
					// Closes the gap left by the removed entry and nulls the freed last slot.
					System.arraycopy(children, keyIdx + 1, children, keyIdx, count2 - keyIdx);
					children[count2] = null;
					// Removing the last entry lowers this node's bound. When the node is now
					// empty, the bound is left alone and the parent drops the node.
					if (keyIdx == count2 && count2 > 0) refreshBounds();
					return key;
				}
			}
			return null;
		}

		// Nonleaf node
		int bestIdx = searchIndex(keyStart, keyCount, count2 - 1);
		if (!assertionsDisabled && bestIdx >= count2) {
			throw new AssertionError();
		}
		BTreeNode branch = (BTreeNode) children[bestIdx];
		TableHeader3 key = branch.remove(keyStart, keyCount, nodeHeight);
		if (key != null) {
			// An emptied branch is unlinked and dropped instead of merged.
			if (branch.count2 == 0) {
				removeChild(bestIdx);
			} else if (branch.isUnderfull()) {
				int count = this.count2;
				// With a single child there is no neighbour to merge with.
				if (count != 0 && count != 1) {
					if (count != 2) {
						// The window of three neighbouring children must contain the branch and
						// stay inside the array. The last child centres on its left neighbour and
						// the first child on index 1. Example: with five children and bestIdx 4,
						// children 2, 3 and 4 are merged.
						if (bestIdx + 1 == count) {
							mergeThree(bestIdx - 1);
						} else if (bestIdx == 0) {
							mergeThree(1);
						} else {
							mergeThree(bestIdx);
						}
					} else {
						mergeTwo();
					}
				}
			}
			// Merges and removals can change the last child, so the bound is recomputed while any
			// child remains.
			if (count2 > 0) refreshBounds();
		}
		return key;
	}

	// Binary search by (startIndex, count); returns the matching index or the insertion point.
	public final int searchIndex(int count, int startIndex, int count2) {
		// The first argument is compared with each child's startIndex and the second with its
		// count, over children[0..count2) only. Example: keys (5,1),(5,3),(9,2) searched for
		// (5,2): mid 1 gives d 1, so end becomes 1; mid 0 gives d -1, so start becomes 1; the
		// result is 1.
		int startIdx = 0;
		int endIdx = count2;
		while (startIdx < endIdx) {
			int midIdx = (startIdx + endIdx) >>> 1;
			TableHeader3 iv = children[midIdx];
			int d = iv.startIndex - count;
			if (d == 0) d = iv.count - startIndex;
			if (d > 0) {
				endIdx = midIdx;
			} else if (d < 0) {
				startIdx = midIdx + 1;
			} else {
				return midIdx;
			}
		}
		return startIdx;
	}

	// Adds delta to the start of every key at or above threshold.
	public final void shiftKeys(int threshold, int delta, int nodeHeight) {
		if (--nodeHeight > 0) {
			// Nonleaf node
			for (int i = this.count2; i-- > 0; ) {
				BTreeNode branch = (BTreeNode) children[i];
				// Children are walked from the last one down, and the first one below threshold
				// ends the walk, since sorted order puts every earlier one below it too. A branch
				// whose bound qualifies may still hold lower keys, which its own call skips.
				if (branch.startIndex >= threshold) {
					branch.shiftKeys(threshold, delta, nodeHeight);
				} else {
					break;
				}
			}
		} else {
			// Data node
			for (int i = this.count2; i-- > 0; ) {
				TableHeader3 iv = children[i];
				int startIndex = iv.startIndex;
				if (startIndex >= threshold) {
					iv.startIndex = startIndex + delta;
				} else {
					break;
				}
			}
		}
		// Reads children[count2-1], so the node must not be empty.
		refreshBounds();
	}

	// Moves keys at or above threshold down by delta, dropping those that fall below it.
	// Returns whether this node ended up empty.
	public final boolean removeRange(int threshold, int delta, int nodeHeight) {
		if (--nodeHeight > 0) {
			// Nonleaf node
			boolean needsFixup = false;
			for (int i = this.count2; i-- > 0; ) {
				BTreeNode branch = (BTreeNode) children[i];
				if (branch.startIndex >= threshold) {
					// A branch emptied by the recursive call is dropped. The others are only
					// flagged, and merging waits until the walk ends so the children still to be
					// visited are not shifted.
					if (branch.removeRange(threshold, delta, nodeHeight)) {
						// Branch should be removed.
						removeChild(i);
					} else {
						needsFixup |= branch.isUnderfull();
					}
				} else {
					break;
				}
			}
			// Rebalance underfull branches.
			int childCount;
			if (needsFixup && (childCount = this.count2) > 1) {
				if (childCount == 2) {
					mergeTwo();
				} else {
					// Windows of three are centred from childCount-2 down to 1, going leftwards.
					// When mergeThree folds a window into one child it drops two children, and the
					// extra decrement moves past them.
					for (int i = childCount - 1; i-- > 1;)
						if (mergeThree(i))
							i--;
				}
			}
		} else {
			// Data node
			for (int i = this.count2; i-- > 0; ) {
				TableHeader3[] children = this.children;
				TableHeader3 iv = children[i];
				int startIdx = iv.startIndex;
				if (startIdx >= threshold) {
					// An entry moved below threshold falls inside the removed range and is
					// deleted. Walking downward leaves the lower indices still to be visited in
					// place. Example: threshold 10, delta 4: start 12 becomes 8 and is deleted,
					// start 20 becomes 16 and stays.
					iv.startIndex = startIdx - delta;
					if (iv.startIndex < threshold) {
						int count = this.count2 - 1;
						this.count2 = count;
						System.arraycopy(children, i + 1, children, i, count - i);
						this.children[count] = null;
					}
				} else {
					break;
				}
			}
		}
		// An empty node returns before refreshBounds, which would read children[-1]; the parent
		// then removes it.
		if (count2 == 0) {
			return true;
		}
		refreshBounds();
		return false;
	}

	/**
	 * Requires count2 < children.length, or the shift runs past the array. Only appending at the
	 * old end makes the new child the last one, so only then is the bound refreshed.
	 */
	public final void insertChild(int idx, TableHeader3 child) {
		System.arraycopy(children, idx, children, idx + 1, count2 - idx);
		children[idx] = child;
		if (idx == this.count2++) refreshBounds();
	}

	/**
	 * Only for BTreeNode children: the removed node is spliced out of the sibling chain and its
	 * links are cleared. This node's bound is not updated here; callers refresh it.
	 */
	public final void removeChild(int idx) {
		TableHeader3[] children = this.children;
		BTreeNode iv = (BTreeNode) children[idx];
		BTreeNode nextSibling = iv.nextSibling;
		if (nextSibling != null) nextSibling.prevSibling = iv.prevSibling;

		BTreeNode prevSibling = iv.prevSibling;
		if (prevSibling != null) prevSibling.nextSibling = nextSibling;

		iv.nextSibling = null;
		iv.prevSibling = null;

		int count2 = this.count2 - 1;
		this.count2 = count2;
		System.arraycopy(children, idx + 1, children, idx, count2 - idx);
		this.children[this.count2] = null;
	}

	/**
	 * Underfull means below half capacity: with capacity 8, three children are underfull and four
	 * are not.
	 */
	public final boolean isUnderfull() { return count2 * 2 < children.length; }

	/**
	 * Keeps the lower count2/2 children here and moves the rest into a new node of the same
	 * capacity, linked right after this one in the sibling chain. Example: seven children leave
	 * three here and four in the new node.
	 */
	public final BTreeNode split() {
		BTreeNode newChild = new BTreeNode(children.length);
		int count2 = this.count2;
		int newCount = count2 / 2;
		int remain2 = count2 - newCount;
		System.arraycopy(children, newCount, newChild.children, 0, remain2);
		Arrays.fill(children, newCount, this.count2, null);
		newChild.count2 = remain2;
		newChild.refreshBounds();

		newChild.prevSibling = this;
		newChild.nextSibling = nextSibling;
		this.count2 = newCount;
		refreshBounds();

		nextSibling = newChild;
		if (newChild.nextSibling != null) newChild.nextSibling.prevSibling = newChild;
		return newChild;
	}

	/**
	 * The bound is the last child's key, so count2 must be above zero.
	 */
	public final void refreshBounds() {
		TableHeader3 iv = children[count2 - 1];
		startIndex = iv.startIndex;
		count = iv.count;
	}

	/**
	 * Acts only when one of the first two children is underfull. If their children total less than
	 * the capacity, b's children are appended to a and b is dropped. Otherwise they are split
	 * evenly, e.g. nine children become four in a and five in b.
	 */
	public final void mergeTwo() {
		TableHeader3[] children = this.children;
		BTreeNode a = (BTreeNode) children[0];
		BTreeNode b = (BTreeNode) children[1];
		if (a.isUnderfull() || b.isUnderfull()) {
			int newCount = a.count2 + b.count2;
			if (newCount < this.children.length) {
				System.arraycopy(b.children, 0, a.children, a.count2, b.count2);
				a.count2 = newCount;
				a.refreshBounds();
				removeChild(1);
			} else {
				TableHeader3[] all = new TableHeader3[newCount];
				System.arraycopy(a.children, 0, all, 0, a.count2);
				System.arraycopy(b.children, 0, all, a.count2, b.count2);
				a.count2 = newCount / 2;
				b.count2 = newCount - a.count2;
				System.arraycopy(all, 0, a.children, 0, a.count2);
				System.arraycopy(all, a.count2, b.children, 0, b.count2);
				a.refreshBounds();
				b.refreshBounds();
			}
		}
	}

	/**
	 * Rebalances children keyIdx-1, keyIdx and keyIdx+1 when any is underfull, so keyIdx must run
	 * from 1 to count2-2. Returns true only when all three were folded into the first, which
	 * removes two children.
	 */
	public final boolean mergeThree(int keyIdx) {
		TableHeader3[] children = this.children;
		BTreeNode a = (BTreeNode) children[keyIdx - 1];
		BTreeNode b = (BTreeNode) children[keyIdx];
		BTreeNode c = (BTreeNode) children[keyIdx + 1];
		if (a.isUnderfull() || b.isUnderfull() || c.isUnderfull()) {
			int newCount = a.count2 + b.count2 + c.count2;
			if (newCount < this.children.length) {
				System.arraycopy(b.children, 0, a.children, a.count2, b.count2);
				System.arraycopy(c.children, 0, a.children, a.count2 + b.count2, c.count2);
				a.count2 = newCount;
				a.refreshBounds();
				// The higher index is removed first, so b's removal is not thrown off by a shift.
				removeChild(keyIdx + 1);
				removeChild(keyIdx);
				return true;
			}
			TableHeader3[] all = new TableHeader3[newCount];
			System.arraycopy(a.children, 0, all, 0, a.count2);
			System.arraycopy(b.children, 0, all, a.count2, b.count2);
			System.arraycopy(c.children, 0, all, a.count2 + b.count2, c.count2);
			// Fewer than twice the capacity fits in two nodes: the children are split between a
			// and b and c is dropped. Otherwise they are spread over all three, e.g. capacity 4
			// and ten children give a 3, b 3 and c 4.
			if (newCount < this.children.length * 2) {
				a.count2 = newCount / 2;
				b.count2 = newCount - a.count2;
				System.arraycopy(all, 0, a.children, 0, a.count2);
				System.arraycopy(all, a.count2, b.children, 0, b.count2);
				a.refreshBounds();
				b.refreshBounds();
				removeChild(keyIdx + 1);
			} else {
				a.count2 = newCount / 3;
				b.count2 = (newCount - a.count2) / 2;
				c.count2 = newCount - (a.count2 + b.count2);
				System.arraycopy(all, 0, a.children, 0, a.count2);
				System.arraycopy(all, a.count2, b.children, 0, b.count2);
				System.arraycopy(all, a.count2 + b.count2, c.children, 0, c.count2);
				a.refreshBounds();
				b.refreshBounds();
				c.refreshBounds();
			}
		}
		return false;
	}
}
