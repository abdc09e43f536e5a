package app.ui;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lays out children along one axis. Only resizable children take part, or every child when
 * container.forceAll is set. probeStart acts as a child's minimum, probeStep as its preferred size
 * and slotFor as its maximum.
 */
public final class ProportionalGroup extends GroupBase {

    public final Container container;

    public ProportionalGroup(Container container) {
        super(container);
        this.container = container;
    }

    @Override
    public final int probeStart(final int range) {
        int total = 0;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutElement child = (LayoutElement) this.children.get(i);
            if (this.container.forceAll || child.isResizable()) {
                total += child.probeStart(range);
            }
        }
        return total;
    }

    @Override
    public final int probeStep(final int range) {
        int total = 0;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutElement child = (LayoutElement) this.children.get(i);
            if (this.container.forceAll || child.isResizable()) {
                total += child.probeStep(range);
            }
        }
        return total;
    }

    @Override
    public final int slotFor(final int range) {
        int total = 0;
        boolean valid = false;
        for (int i = 0, l = this.children.size(); i < l; ++i) {
            LayoutElement child = (LayoutElement) this.children.get(i);
            if (this.container.forceAll || child.isResizable()) {
                final int pref = child.slotFor(range);
                if (pref > 0) {
                    total += pref;
                    valid = true;
                } else {
                    total += child.probeStep(range);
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
            // Starting true means no gap is put before the first participating child.
            boolean lastGap = true;
            // the size grows while gaps are inserted, so it is read on every pass
            for (int i = 0; i < this.children.size(); ++i) {
                LayoutElement child = (LayoutElement) this.children.get(i);
                if (this.container.forceAll || child.isResizable()) {
                    final boolean gap = child instanceof GapSizes
                            || child instanceof CachedValueReader;
                    if (!gap && !lastGap) {
                        // Post-increment skips past the inserted gap, so the loop's ++i moves
                        // beyond the child that was shifted right.
                        this.children.add(i++, new GapSizes(container,
                                -4,
                                -4,
                                -4, true));
                    }
                    lastGap = gap;
                }
            }
        }
        // Runs after insertion so the base class also sees the new gaps.
        super.insertGaps();
    }

    @Override
    public final void store(final int range, int offset, final int available) {
        final int required = this.probeStep(range);
        // An exact fit gives every child its preferred size.
        if (available == required) {
            for (LayoutElement child : (ArrayList<LayoutElement>) this.children) {
                if (this.container.forceAll || child.isResizable()) {
                    final int childSize = child.probeStep(range);
                    child.store(range, offset, childSize);
                    offset += childSize;
                }
            }
        } else if (this.children.size() == 1) {
            ((LayoutElement) this.children.get(0)).store(range, offset, available);
        } else if (this.children.size() > 1) {
            // Only the magnitude is spread; shrink records the direction, and results are negated
            // at the end.
            int delta = available - required;
            final boolean shrink = delta < 0;
            if (shrink) {
                delta = -delta;
            }
            // Only the first count entries are filled. Each entry keeps the child's list index so
            // results map back to it.
            Priority2[] priority = new Priority2[this.children.size()];
            int count = 0;
            for (int i = 0; i < this.children.size(); i++) {
                LayoutElement child = (LayoutElement) this.children.get(i);
                if (this.container.forceAll || child.isResizable()) {
                    int d = 0;
                    if (shrink) {
                        // Room to shrink is preferred minus minimum, and room to grow is maximum
                        // minus preferred. Children with no room are skipped.
                        d = child.probeStep(range) - child.probeStart(range);
                    } else {
                        d = child.slotFor(range) - child.probeStep(range);
                    }
                    if (d > 0) {
                        priority[count++] = new Priority2(i, d);
                    }
                }
            }
            if (count > 0) {
                if (count > 1) {
                    Arrays.sort(priority, 0, count);
                }
                int[] result = new int[this.children.size()];
                // Each child takes an even share of what is left, capped by its room, and any
                // shortfall passes to later children. Example: delta 10 with rooms 2, 5, 9 in that
                // order gives 2, then min(5, 4) = 4, then min(9, 4) = 4. If the rooms total less
                // than delta, the rest is not assigned.
                for (int i = 0, currentCount = count; i < count; i++) {
                    Priority2 child = priority[i];
                    final int maxSlot = child.priority;
                    final int share = delta / currentCount;
                    final int use =  Math.min(maxSlot, share);
                    delta -= use;
                    currentCount--;
                    result[child.window] = shrink ? -use : use;
                }
                for (int i = 0; i < this.children.size(); i++) {
                    LayoutElement child = (LayoutElement) this.children.get(i);
                    if (this.container.forceAll || child.isResizable()) {
                        final int childSize = child.probeStep(range) + result[i];
                        child.store(range, offset, childSize);
                        offset += childSize;
                    }
                }
            } else {
                // When no child has room, shrinking sets every child to its minimum. Growing sets
                // it to its maximum, or to its preferred size when the maximum is 0.
                for (LayoutElement child : (ArrayList<LayoutElement>) this.children) {
                    if (this.container.forceAll || child.isResizable()) {
                        int childSize = 0;
                        if (shrink) {
                            childSize = child.probeStart(range);
                        } else {
                            childSize = child.slotFor(range);
                            if (childSize == 0) {
                                childSize = child.probeStep(range);
                            }
                        }
                        child.store(range, offset, childSize);
                        offset += childSize;
                    }
                }
            }
        }
    }
}
