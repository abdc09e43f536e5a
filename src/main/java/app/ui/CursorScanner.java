/*
 * Caches the break offsets that a TextBreaker finds from an iterator's current index, then steps
 * back through them. scan runs the breaker only when the index differs from baseIndex, moves the
 * iterator to the last offset found, and returns the count. previous then walks toward the first
 * offset. Only 20 offsets fit.
 */
package app.ui;

import java.text.CharacterIterator;

public final class CursorScanner {
    public final int[] offsets;
    public int baseIndex;
    public final int[] matchCount;
    public int lastResult;
    public int position;
    public int remaining;

    public CursorScanner() {
        this.offsets = new int[20];
        this.matchCount = new int[1];
        this.baseIndex = -1;
    }

    public final int scan(CharacterIterator it, TextBreaker breaker, int limit) {
        int start;
        // baseIndex starts at -1, so the first call always runs the breaker. A repeat call at the
        // same index reuses offsets and matchCount.
        if ((start = it.getIndex()) != this.baseIndex) {
            this.baseIndex = start;
            // The span passed is limit minus start; e.g. start 10 and limit 25 give 15.
            this.lastResult = breaker.findBreak(it, limit - start, this.offsets, this.matchCount, this.offsets.length, null);
            if (this.matchCount[0] <= 0) {
                it.setIndex(start);
            }
        }
        if (this.matchCount[0] > 0) {
            it.setIndex(start + this.offsets[this.matchCount[0] - 1]);
        }
        int count = this.matchCount[0];
        // Both cursors start at the last entry; e.g. 3 matches give 2, previous moves to 1, then
        // 0, then returns false. With no match, previous returns false at once.
        this.remaining = count - 1;
        this.position = count - 1;
        return count;
    }

    public final int current(CharacterIterator it) {
        // position is set only by scan, so this returns the last offset from the latest scan, not
        // the one previous moved to.
        it.setIndex(this.baseIndex + this.offsets[this.position]);
        return this.offsets[this.position];
    }

    public final boolean previous(CharacterIterator it) {
        if (this.remaining > 0) {
            this.remaining = this.remaining - 1;
            it.setIndex(this.baseIndex + this.offsets[this.remaining]);
            return true;
        } else {
            return false;
        }
    }
}
