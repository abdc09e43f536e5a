package app.ui;

/** Multi-level index of (key, value) entries supporting range iteration. */
public final class SkipList {
  public BranchNode head;
  public int level;

  public SkipList() {
    this.head = new BranchNode(32);
    this.level = 1;
  }

  /**
   * Calls the callback for every entry from {@code minQ1} up to key {@code maxResolution}
   * whose value lies in {@code [0, minResolution]}.
   */
  public final void forEachInRange(int minQ1, int maxResolution, int minResolution, ValueCallback callback) {
    BranchNode root = head;
    RangeEntry current = root;
    if (root.count > 0) {
      int remaining = level;
      while (true) {
        BranchNode node = (BranchNode) current;
        // Descends one level per pass, level times, then scans leaves from the found slot.
        int idx = node.search(minQ1, 0, node.count - 1);
        RangeEntry child = node.children[idx];
        if (--remaining <= 0) {
          assert child != null;
          int cmp = child.key - minQ1;
          // Equal keys fall back to the value sign, so a negative value at the exact start key
          // ends the scan with no callbacks.
          if (cmp == 0) {
            cmp = child.value;
          }
          if (cmp < 0) {
            return;
          }
          do {
            int size = node.count;
            for (; idx < size; idx++) {
              RangeEntry entry = node.children[idx];
              int q = entry.key;
              // Entries are taken as key-ordered, so the first key past the upper bound stops the
              // whole scan.
              if (q > maxResolution) {
                return;
              }
              int r = entry.value;
              if (r >= 0 && r <= minResolution) {
                callback.handle(q, r, entry);
              }
            }
            // Later sibling nodes are scanned from their first slot.
            idx = 0;
          } while ((node = node.next) != null);
          return;
        }
        current = child;
      }
    }
  }

  /** Drops top levels that hold only a single child. */
  public final void shrinkLevels() {
    // Each pass removes one level; an empty head then resets level to 1.
    while (level > 1 && head.count == 1) {
      BranchNode child = (BranchNode) head.children[0];
      head = child;
      child.parent = null;
      child.next = null;
      level--;
    }

    if (head.count == 0) {
      level = 1;
    }
  }
}
