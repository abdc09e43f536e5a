/*
 * Lays children end to end along one axis. minSize and prefSize sum the children's values, and
 * maxSize sums each child's max (or its preferred size when it has none). insertGaps places a gap
 * item between neighbouring non-gap children. layoutChildren gives each counted child its
 * preferred size when that fits exactly, and otherwise spreads the surplus or shortfall across
 * children in proportion to how far each can grow or shrink.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lays out children along one axis. Only resizable children take part, or every child when
 * container.forceAll is set.
 */
public class ProportionalGroup extends GroupBase {

    /**
     * The container supplies the forceAll flag read by every method here and is also handed to
     * each inserted gap.
     */
    public final ActionButton container;

    public ProportionalGroup(ActionButton container) {
        super(container);
        this.container = container;
    }

    @Override
    public final int minSize(final int range) {
        int total = 0;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutItem child = this.children.get(i);
            if (this.container.forceAll || child.isVisible()) {
                total += child.minSize(range);
            }
        }
        return total;
    }

    @Override
    public final int prefSize(final int range) {
        int total = 0;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutItem child = this.children.get(i);
            if (this.container.forceAll || child.isVisible()) {
                total += child.prefSize(range);
            }
        }
        return total;
    }

    @Override
    public final int maxSize(final int range) {
        int total = 0;
        boolean valid = false;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutItem child = this.children.get(i);
            if (this.container.forceAll || child.isVisible()) {
                final int pref = child.maxSize(range);
                // A child with no positive max counts with its preferred size. If no child has a
                // positive max, the group reports 0 as well.
                if (pref > 0) {
                    total += pref;
                    valid = true;
                } else {
                    total += child.prefSize(range);
                }
            }
        }
        if (!valid) {
            total = 0;
        }
        return total;
    }

    @Override
    public final void insertGaps() {
        if (this.children.size() > 1) {
            boolean lastGap = true;
            // the size grows while gaps are inserted, so it is read on every pass
            for (int i = 0; i < this.children.size(); ++i) {
                LayoutItem child = this.children.get(i);
                if (this.container.forceAll || child.isVisible()) {
                    final boolean gap = child instanceof GapSizes
                            || child instanceof CachedValueReader;
                    // Because lastGap starts true, no gap goes before the first child. Hidden
                    // children leave lastGap untouched, so a gap still separates the visible
                    // children on either side of them. The post-increment skips past the new gap
                    // so the current child is not seen twice.
                    if (!gap && !lastGap) {
                        this.children.add(i++, new GapSizes(container,
                                -4,
                                -4,
                                -4, true));
                    }
                    lastGap = gap;
                }
            }
        }
        super.insertGaps();
    }

    @Override
    public final void layoutChildren(final int range, int offset, final int available) {
        final int required = this.prefSize(range);
        // In an exact fit, every counted child receives its preferred size and offset advances by
        // that amount.
        if (available == required) {
            for (LayoutItem child : this.children) {
                if (this.container.forceAll || child.isVisible()) {
                    final int childSize = child.prefSize(range);
                    child.layoutChildren(range, offset, childSize);
                    offset += childSize;
                }
            }
        } else if (this.children.size() == 1) {
            // A lone child takes all the available space directly, whether or not it is visible.
            this.children.get(0).layoutChildren(range, offset, available);
        } else if (this.children.size() > 1) {
            // Only the size of delta is kept. Each child's room is its preferred size minus its
            // minimum when shrinking, or its maximum minus its preferred size when growing, and
            // children without room are left out.
            int delta = available - required;
            final boolean shrink = delta < 0;
            if (shrink) {
                delta = -delta;
            }
            Priority2[] priority = new Priority2[this.children.size()];
            int count = 0;
            for (int i = 0; i < this.children.size(); i++) {
                LayoutItem child = this.children.get(i);
                if (this.container.forceAll || child.isVisible()) {
                    int d = 0;
                    if (shrink) {
                        d = child.prefSize(range) - child.minSize(range);
                    } else {
                        d = child.maxSize(range) - child.prefSize(range);
                    }
                    if (d > 0) {
                        priority[count++] = new Priority2(i, d);
                    }
                }
            }
            if (count > 0) {
                if (count > 1) {
                    // Candidates are ordered by Priority2's own comparison before shares are
                    // handed out.
                    Arrays.sort(priority, 0, count);
                }
                int[] result = new int[this.children.size()];
                // Each candidate takes the smaller of its room and an even share of what is left,
                // so leftovers pass to later candidates. With delta 30 and rooms 5, 20 and 40:
                // 30/3 gives 5, 25/2 gives 12, and the last takes 13. Any shortfall that the rooms
                // cannot absorb is not assigned.
                for (int i = 0, currentCount = count; i < count; i++) {
                    Priority2 child = priority[i];
                    final int maxSlot = child.priority;
                    final int share = delta / currentCount;
                    final int use =  Math.min(maxSlot, share);
                    delta -= use;
                    currentCount--;
                    // A shrinking adjustment is stored as negative so that it can simply be added
                    // to the preferred size below.
                    result[child.id] = shrink ? -use : use;
                }
                for (int i = 0; i < this.children.size(); i++) {
                    LayoutItem child = this.children.get(i);
                    if (this.container.forceAll || child.isVisible()) {
                        final int childSize = child.prefSize(range) + result[i];
                        child.layoutChildren(range, offset, childSize);
                        offset += childSize;
                    }
                }
            } else {
                // When no child has room, each is set to its minimum, or to its maximum (or
                // preferred size when the max is 0), even if the total does not match available.
                for (LayoutItem child : this.children) {
                    if (this.container.forceAll || child.isVisible()) {
                        int childSize = 0;
                        if (shrink) {
                            childSize = child.minSize(range);
                        } else {
                            childSize = child.maxSize(range);
                            if (childSize == 0) {
                                childSize = child.prefSize(range);
                            }
                        }
                        child.layoutChildren(range, offset, childSize);
                        offset += childSize;
                    }
                }
            }
        }
    }
}
