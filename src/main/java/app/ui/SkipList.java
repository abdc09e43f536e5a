package app.ui;

/** Multi-level index of (key, value) entries supporting range iteration. */
public final class SkipList {
  public BTreeNode head;
  public int level;

  public SkipList() {
    this.head = new BTreeNode(32);
    this.level = 1;
  }

  /**
   * Calls the callback for every entry from {@code minQ1} up to key {@code maxResolution}
   * whose value lies in {@code [0, minResolution]}.
   */
  public final void forEachInRange(int minQ1, int maxResolution, int minResolution, ValueCallback callback) {
    BTreeNode root = head;
    TableHeader3 current = root;
    if (root.count2 > 0) {
      int remaining = level;
      while (true) {
        BTreeNode node = (BTreeNode) current;
        // Descends one level per pass, level times, then scans leaves from the found slot.
        int idx = node.searchIndex(minQ1, 0, node.count2 - 1);
        TableHeader3 child = node.children[idx];
        if (--remaining <= 0) {
          assert child != null;
          int cmp = child.startIndex - minQ1;
          // Equal keys fall back to the value sign, so a negative value at the exact start key
          // ends the scan with no callbacks.
          if (cmp == 0) {
            cmp = child.count;
          }
          if (cmp < 0) {
            return;
          }
          do {
            int size = node.count2;
            for (; idx < size; idx++) {
              TableHeader3 entry = node.children[idx];
              int q = entry.startIndex;
              // Entries are taken as key-ordered, so the first key past the upper bound stops the
              // whole scan.
              if (q > maxResolution) {
                return;
              }
              int r = entry.count;
              if (r >= 0 && r <= minResolution) {
                callback.handle(q, r, entry);
              }
            }
            // Later sibling nodes are scanned from their first slot.
            idx = 0;
          } while ((node = node.nextSibling) != null);
          return;
        }
        current = child;
      }
    }
  }

  /** Drops top levels that hold only a single child. */
  public final void shrinkLevels() {
    // Each pass removes one level; an empty head then resets level to 1.
    while (level > 1 && head.count2 == 1) {
      BTreeNode child = (BTreeNode) head.children[0];
      head = child;
      child.prevSibling = null;
      child.nextSibling = null;
      level--;
    }

    if (head.count2 == 0) {
      level = 1;
    }
  }
}
