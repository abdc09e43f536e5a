/*
 * Finds earlier repeats of the bytes at readPos for a sliding-window compressor. Hash tables for
 * 2, 3 and 4 bytes reach recent candidates, and a binary tree over the last cyclicSize positions
 * searches for longer ones. getMatchInfo and skipMatches each call advance, update the hashes,
 * store pos in them, then walk the tree. getMatchInfo also collects matches, each longer than the
 * one before, with the length in keys and the distance minus one in values. The tree keeps two
 * links per cyclic position and is relinked along the search path, so the current position is
 * inserted by whichever call runs.
 */
package app.ui;

public final class BtMatchFinder extends MatchFinder {
  public final int cyclicSize;
  public final IntQueue matches;
  public final int[] tree;
  public final Hash4MatchFinder hashTable;
  public final int depthLimit;
  public int cyclicPos = -1;
  public int pos;

  public BtMatchFinder(final int dictSize, final int minLen, final int niceLen,
      final int extraSpace, final int depthLimit, BufferAllocator options) {
    super(dictSize, minLen, niceLen, extraSpace, options);
    // One more slot than the dictionary. pos starts at this value, so a hash slot still holding 0
    // gives a distance of at least cyclicSize and counts as no candidate.
    cyclicSize = dictSize + 1;
    pos = cyclicSize;
    hashTable = new Hash4MatchFinder(dictSize, options);
    // Two links per cyclic position p: index 2·p leads to candidates with smaller bytes, 2·p + 1
    // to larger ones.
    tree = options.getIntArray(cyclicSize * 2, false);
    matches = new IntQueue(extraSpace - 1);
    // Example: with depthLimit 0 and extraSpace 273, the walk visits at most 136 + 16 = 152
    // candidates.
    this.depthLimit = depthLimit > 0 ? depthLimit : extraSpace / 2 + 16;
  }

  @Override
  public final void fillTable(BufferAllocator options) {
    // Hands the tree and all three hash arrays back to options and releases the window buffer.
    options.putIntArray(tree);
    Hash4MatchFinder table = hashTable;
    options.putIntArray(table.hash4Table);
    options.putIntArray(table.hash3Table);
    options.putIntArray(table.hash2Table);
    options.releaseBytes(window);
  }

  @Override
  public final IntQueue getMatchInfo() {
    matches.size = 0;
    int maxLen = maxMatchLen;
    int niceLen = this.depth;
    int avail = advance();
    if (avail < maxLen) {
      // With no bytes left, matches is returned empty.
      if (avail == 0) return matches;
      maxLen = avail;
      niceLen = avail < niceLen ? avail : niceLen;
    }

    hashTable.updateHashes(window, readPos);
    int offset = 0;
    int len = 0;
    int delta2 = pos - hashTable.hash2Table[hashTable.hash2Value];
    int delta3 = pos - hashTable.hash3Table[hashTable.hash3Value];
    int cur = hashTable.hash4Table[hashTable.hash4Value];
    // The old slot values are read first because they are the candidates; only then does the
    // current position replace them.
    hashTable.hash2Table[hashTable.hash2Value] = pos;
    hashTable.hash3Table[hashTable.hash3Value] = pos;
    hashTable.hash4Table[hashTable.hash4Value] = pos;

    // The distance must stay inside the window, and the first byte must agree, before any length
    // is counted.
    if (delta2 < cyclicSize && window[readPos - delta2] == window[readPos]) {
      len = 2;
      matches.keys[0] = 2;
      matches.values[0] = delta2 - 1;
      matches.size = 1;
      offset = delta2;
    }
    // A 3-byte candidate at the same distance as the 2-byte one is skipped; its length is filled
    // in below.
    if (delta2 != delta3 && delta3 < cyclicSize && window[readPos - delta3] == window[readPos]) {
      len = 3;
      matches.values[matches.size++] = delta3 - 1;
      offset = delta3;
    }
    // Extend the last short match; if it is already long enough, only update the tree.
    if (matches.size > 0) {
      len = ArrayUtil.getMatchLength(window, readPos, offset, len, maxLen);
      // Sets the length of whichever short entry came last, including a 3-byte entry whose key was
      // left unset.
      matches.keys[matches.size - 1] = len;
      if (len >= niceLen) {
        updateTree(niceLen, cur);
        return matches;
      }
    }
    // Tree matches must be longer than at least 3, so the tree never reports a length already
    // covered.
    len = len < 3 ? 3 : len;

    int depth = depthLimit;
    // left and right are the slots to fill next for the current node, starting with its own pair
    // at 2·cyclicPos.
    int left = (cyclicPos << 1);
    int right = left + 1;
    int leftLen = 0;
    int rightLen = 0;

    for (;; --depth) {
      // Example for the pair index below: cyclicPos 2, offset 5 and cyclicSize 10 give (2 - 5 +
      // 10) << 1 = 14.
      offset = pos - cur;
      if (depth == 0 || offset >= cyclicSize)
        break;
      // Index of the candidate's node pair in the cyclic tree.
      int pair = (cyclicPos - offset + (offset > cyclicPos ? cyclicSize : 0)) << 1;
      // Both bounds already share min(leftLen, rightLen) leading bytes with the current position,
      // so the comparison starts there.
      int iLen = Math.min(leftLen, rightLen);
      if (window[readPos + iLen - offset] == window[readPos + iLen]) {
        iLen = ArrayUtil.getMatchLength(window, readPos, offset, iLen + 1, maxLen);
        if (iLen > len) {
          matches.keys[matches.size] = iLen;
          matches.values[matches.size] = offset - 1;
          matches.size += 1;
          len = iLen;

          // A long enough match takes over the candidate's two links, which drops the candidate
          // from the tree.
          if (iLen >= niceLen) {
            tree[left] = tree[pair];
            tree[right] = tree[pair + 1];
            return matches;
          }
        }
      }

      // Unsigned byte order picks the side: a smaller candidate hangs on the current node's
      // smaller side, and the walk goes on into that candidate's larger child.
      if ((window[readPos + iLen - offset] & 0xFF) < (window[readPos + iLen] & 0xFF)) {
        tree[left] = cur;
        left = pair + 1;
        cur = tree[left];
        leftLen = iLen;
      } else {
        tree[right] = cur;
        right = pair;
        cur = tree[right];
        rightLen = iLen;
      }
    }
    // Open links are closed with 0, which later reads as a distance of at least cyclicSize and
    // ends a walk.
    tree[right] = 0;
    tree[left] = 0;
    return matches;
  }

  @Override
  public final void skipMatches(int len) {
    while (len-- > 0) {
      int depth = this.depth;
      int avail = advance();
      if (avail < depth) {
        // Nothing is inserted, but len still counts down.
        if (avail == 0) continue;
        depth = avail;
      }
      hashTable.updateHashes(window, readPos);
      int cur = hashTable.hash4Table[hashTable.hash4Value];
      hashTable.hash2Table[hashTable.hash2Value] = pos;
      hashTable.hash3Table[hashTable.hash3Value] = pos;
      hashTable.hash4Table[hashTable.hash4Value] = pos;
      updateTree(depth, cur);
    }
  }

  public final int advance() {
    int avail = availableAfterAdvance(depth);
    if (avail == 0) return 0;
    // Before pos overflows, it is moved back to cyclicSize, and the hash tables and the tree go
    // through normalizeHashes with the same offset.
    if (++pos == Integer.MAX_VALUE) {
      int normalizationOffset = Integer.MAX_VALUE - cyclicSize;
      MatchFinder.normalizeHashes(1024, normalizationOffset, hashTable.hash2Table);
      MatchFinder.normalizeHashes(65536, normalizationOffset, hashTable.hash3Table);
      MatchFinder.normalizeHashes(hashTable.hash4Size, normalizationOffset, hashTable.hash4Table);
      MatchFinder.normalizeHashes(cyclicSize * 2, normalizationOffset, tree);
      pos -= normalizationOffset;
    }
    // Starts at -1, so the first advance makes it 0; it wraps to 0 at cyclicSize.
    cyclicPos = cyclicPos + 1;
    if (cyclicPos == cyclicSize) cyclicPos = 0;
    return avail;
  }

  /**
   * Runs the same tree walk as getMatchInfo without recording matches, stopping once a candidate
   * reaches niceLen.
   */
  public final void updateTree(int niceLen, int cur) {
    int depth = depthLimit;
    int left = (cyclicPos << 1);
    int right = left + 1;
    int leftLen = 0;
    int rightLen = 0;

    for (;; --depth) {
      int offset = pos - cur;
      if (depth == 0 || offset >= cyclicSize)
        break;
      // Index of the candidate's node pair in the cyclic tree.
      int pair = (cyclicPos - offset + (offset > cyclicPos ? cyclicSize : 0)) << 1;
      int iLen = Math.min(leftLen, rightLen);
      if (window[readPos + iLen - offset] == window[readPos + iLen]) {
        iLen = ArrayUtil.getMatchLength(window, readPos, offset, iLen + 1, niceLen);
        if (iLen == niceLen) {
          tree[left] = tree[pair];
          tree[right] = tree[pair + 1];
          return;
        }
      }

      if ((window[readPos + iLen - offset] & 0xFF) < (window[readPos + iLen] & 0xFF)) {
        tree[left] = cur;
        left = pair + 1;
        cur = tree[left];
        leftLen = iLen;
      } else {
        tree[right] = cur;
        right = pair;
        cur = tree[right];
        rightLen = iLen;
      }
    }
    tree[right] = 0;
    tree[left] = 0;
  }
}
