/*
 * Keeps a set of int indexes in a BitSet, with cached bounds minIndex and maxIndex, and applies
 * set, add, toggle and remove over inclusive ranges plus shifting of indexes when a gap is
 * inserted or removed. The empty set is marked by minIndex = Integer.MAX_VALUE and maxIndex =
 * Integer.MIN_VALUE, so maxIndex >= minIndex means non-empty. Each mutator keeps the bounds equal
 * to the lowest and highest set bit. rangeStart and rangeEnd hold the last range arguments as
 * given, unordered, and are shifted by the gap methods.
 */
package app.ui;

import java.util.BitSet;

public final class IntRangeSet extends RangeSetBase {
    public final BitSet bits = new BitSet();
    public int minIndex = Integer.MAX_VALUE;
    public int maxIndex = Integer.MIN_VALUE;

    @Override
    public final boolean contains(int i) {
        return this.bits.get(i);
    }

    @Override
    public final void reset() {
        // An already empty set is left alone.
        if (this.maxIndex >= this.minIndex) {
            this.minIndex = Integer.MAX_VALUE;
            this.maxIndex = Integer.MIN_VALUE;
            this.bits.clear();
        }
    }

    @Override
    public final void setRange(int i, int i2) {
        this.rangeStart = i;
        this.rangeEnd = i2;
        this.minIndex = Math.min(i, i2);
        this.maxIndex = Math.max(i, i2);
        this.bits.clear();
        // BitSet.set excludes its end index, hence the +1: setRange(5, 2) sets 2, 3, 4 and 5 and
        // makes the bounds 2 and 5.
        this.bits.set(this.minIndex, this.maxIndex + 1);
    }

    @Override
    public final void addRange(int i, int i2) {
        this.rangeStart = i;
        this.rangeEnd = i2;
        int min = Math.min(i, i2);
        int max = Math.max(i, i2);
        while (min <= max) {
            // Only a newly set bit can widen the bounds.
            if (!this.bits.get(min)) {
                this.bits.set(min);
                if (min < this.minIndex) {
                    this.minIndex = min;
                }
                if (min > this.maxIndex) {
                    this.maxIndex = min;
                }
            }
            min++;
        }
    }

    @Override
    public final void toggleRange(int i, int i2) {
        this.rangeStart = i;
        this.rangeEnd = i2;
        int min = Math.min(i, i2);
        int max = Math.max(i, i2);
        while (min <= max) {
            if (this.bits.get(min)) {
                // Clearing goes through removeIndex so the cached bounds are recomputed.
                removeIndex(min);
            } else if (!this.bits.get(min)) {
                this.bits.set(min);
                if (min < this.minIndex) {
                    this.minIndex = min;
                }
                if (min > this.maxIndex) {
                    this.maxIndex = min;
                }
            }
            min++;
        }
    }

    @Override
    public final void removeRange(int i, int i2) {
        this.rangeStart = i;
        this.rangeEnd = i2;
        if (this.maxIndex >= this.minIndex) {
            int min = Math.min(i, i2);
            int max = Math.max(i, i2);
            for (int i3 = min; i3 <= max; i3++) {
                removeIndex(i3);
            }
        }
    }

    @Override
    public final void insertGap(int i, int i2) {
        if (i <= this.maxIndex) {
            // Copies top-down so no bit is overwritten before it is read: with {3, 4} and
            // insertGap(3, 2), 4 goes to 6, then 3 to 5, then 3 and 4 are cleared, giving {5, 6}
            // with bounds 5 and 6.
            for (int i3 = this.maxIndex; i3 >= i; i3--) {
                if (this.bits.get(i3)) {
                    this.bits.set(i3 + i2);
                } else {
                    this.bits.clear(i3 + i2);
                }
            }
            this.bits.clear(i, i + i2);
            this.maxIndex += i2;
            if (i <= this.minIndex) {
                this.minIndex += i2;
            }
        }
        // The remembered range shifts even when the set is empty.
        if (this.rangeEnd >= i) {
            this.rangeEnd += i2;
        }
        if (this.rangeStart >= i) {
            this.rangeStart += i2;
        }
    }

    @Override
    public final void removeGap(int i, int i2) {
        if (i <= this.maxIndex) {
            // Reads above the write position, so bottom-up is safe: {5, 6} with removeGap(3, 2)
            // becomes {3, 4}, and 5 and 6 are cleared because 7 and 8 are clear.
            for (int i3 = i; i3 <= this.maxIndex; i3++) {
                if (this.bits.get(i3 + i2)) {
                    this.bits.set(i3);
                } else {
                    this.bits.clear(i3);
                }
            }
            // Bounds are rescanned rather than shifted, since set bits inside the removed gap are
            // dropped.
            this.minIndex = this.bits.nextSetBit(0);
            if (this.minIndex < 0) {
                this.minIndex = Integer.MAX_VALUE;
                this.maxIndex = Integer.MIN_VALUE;
            } else {
                while (this.maxIndex >= this.minIndex) {
                    if (this.bits.get(this.maxIndex)) {
                        break;
                    }
                    this.maxIndex--;
                }
            }
        }
        if (this.rangeEnd >= i) {
            // A position inside the removed gap collapses onto i: rangeEnd 4 with removeGap(3, 2)
            // becomes max(3, 2) = 3.
            this.rangeEnd = Math.max(i, this.rangeEnd - i2);
        }
        if (this.rangeStart >= i) {
            this.rangeStart = Math.max(i, this.rangeStart - i2);
        }
    }

    /**
     * Clears one index and repairs the bounds: a removed minimum moves to the next set bit, or to
     * the empty markers if none is left; a removed maximum walks down to the next set bit,
     * stopping at minIndex at the latest.
     */
    public final void removeIndex(int i) {
        if (this.bits.get(i)) {
            this.bits.clear(i);
            if (i == this.minIndex) {
                this.minIndex = this.bits.nextSetBit(this.minIndex + 1);
                if (this.minIndex < 0) {
                    this.minIndex = Integer.MAX_VALUE;
                    this.maxIndex = Integer.MIN_VALUE;
                    return;
                }
            }
            if (i == this.maxIndex) {
                do {
                    int i2 = this.maxIndex - 1;
                    this.maxIndex = i2;
                    if (i2 < this.minIndex) {
                        return;
                    }
                } while (!this.bits.get(this.maxIndex));
            }
        }
    }
}
