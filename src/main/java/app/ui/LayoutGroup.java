/*
 * Container renderer that offsets its children by its own level/baseSize position, clips their
 * drawing to its weight-by-extraSize box, and finds the child under a point. resolve relies on
 * layout, a flat char array of (row bound, child count) pairs that splits children into rows in
 * list order, so it has to agree with children. collect flattens drawables into a list with
 * accumulated offsets, and reset clears the group for reuse.
 */
package app.ui;

import java.util.ArrayList;

public final class LayoutGroup extends Renderer2 {

    /**
     * Kept in row order; the counts in layout are consumed from the front of this list.
     */
    public final ArrayList children = new ArrayList();
    /**
     * collect adds the accumulated offsets to each entry's own level and baseSize in place.
     */
    public final ArrayList drawables = new ArrayList();
    public final ArrayList extras = new ArrayList();
    /**
     * Pairs of a row's lower bound followed by that row's child count; when this is empty, resolve
     * finds no child and returns the group.
     */
    public char[] layout = CharUtil.EMPTY_CHARS;

    public LayoutGroup(StyleHolder parent) {
        super(parent);
    }

    @Override
    public void render(StreamPair r) {
        // Shifts the shared origin by this group's position so children render relative to it; the
        // finally block undoes the shift even on the early return.
        r.pendingCount += level;
        r.lastIndex += baseSize;
        ((RenderContext) r.callback).pushClip(r.pendingCount, r.lastIndex, weight, extraSize);
        try {
            ClipStack stack = ((RenderContext) r.callback).slotBuffer;
            Entry3 sz = stack.entries[stack.depth - 1];
            // An empty or inverted clip rectangle on top of the stack means nothing is visible, so
            // the children are skipped; the clip is still popped.
            if (sz.right <= sz.left || sz.bottom <= sz.top) {
                return;
            }
            // --- clipped region ---
            ArrayList list = children;
            for (int i = 0; i < list.size(); i++) {
                ((Renderer2) list.get(i)).render(r);
            }
        } finally {
            ((RenderContext) r.callback).popClip();
            r.pendingCount -= level;
            r.lastIndex -= baseSize;
        }
    }

    @Override
    public void adjust(int dx, int dy) {
        // Offsets accumulate as they pass down the tree.
        dx += level;
        dy += baseSize;
        for (int i = 0; i < children.size(); i++) {
            ((Renderer2) children.get(i)).adjust(dx, dy);
        }
    }

    @Override
    public void collect(int dx, int dy, ArrayList list) {
        dx += level;
        dy += baseSize;
        for (int i = 0; i < drawables.size(); i++) {
            var d = (SpriteRenderer2) drawables.get(i);
            d.level += dx;
            d.baseSize += dy;
            list.add(d);
        }
        for (int i = 0; i < children.size(); i++) {
            Renderer2 c = (Renderer2) children.get(i);
            c.collect(dx, dy, list);
        }
    }

    @Override
    public void reset() {
        for (int i = 0; i < children.size(); i++) {
            ((Renderer2) children.get(i)).reset();
        }
        // Children are reset first, so nested groups clear themselves before this list forgets
        // them.
        children.clear();
        drawables.clear();
        layout = CharUtil.EMPTY_CHARS;
    }

    @Override
    public Renderer2 resolve(int screenX, int screenY) {
        // Converts the point to this group's local coordinates.
        screenX -= level;
        screenY -= baseSize;

        // layout holds (row bound, child count) pairs
        char rowTop = 0;
        int first = 0;
        int t = 0;
        char[] tuples;
        // Walks the rows top-down and stops once the point lies above the current row top; rowTop
        // keeps the last non-zero bound.
        while (t < (tuples = layout).length && screenY >= rowTop) {
            char bound = tuples[t];
            char count = tuples[t + 1];
            t += 2;
            if (count > 0) {
                // A bound of 0 means the row has no lower limit. For example, pairs {40,2, 0,3}
                // with screenY 50 skip the first two children and then test the next three.
                if (bound == 0 || screenY < bound) {
                    // check direct match
                    for (int i = 0; i < count; i++) {
                        Renderer2 child = (Renderer2) children.get(first + i);
                        if (screenX >= child.level && screenX < child.level + child.weight
                                && screenY >= child.baseSize && screenY < child.baseSize + child.extraSize) {
                            return child.resolve(screenX, screenY);
                        }
                    }
                    // check nearest to the right / same group
                    if (bound > 0 && screenX >= ((Renderer2) children.get(first)).level) {
                        Renderer2 prev = null;
                        for (int i = 0; i < count; i++) {
                            Renderer2 child = (Renderer2) children.get(first + i);
                            if (child.level >= screenX) {
                                if (prev == null || prev.owner == child.owner) {
                                    return child;
                                }
                            }
                            prev = child;
                        }
                    }
                }
                first += count;
            }
            if (bound > 0) {
                rowTop = bound;
            }
        }
        // When no row yields a child, the group itself is the hit.
        return this;
    }

    @Override
    public boolean isSameOwner(Renderer2 until) {
        boolean d = false;

        // Every child is visited without short-circuiting, so each one updates its own flag before
        // the group decides.
        for (int i = 0; i < children.size(); i++) {
            d |= ((Renderer2) children.get(i)).isSameOwner(until);
        }

        if (d) {
            // Mark myself dirty to trigger a "group redraw" on damage.
            sameOwner = true;
        } else {
            // Invalidate as usual
            super.isSameOwner(until);
        }

        // Visible children copy the group's final flag; hidden ones keep their own.
        for (int i = 0; i < children.size(); i++) {
            Renderer2 c = (Renderer2) children.get(i);
            if (c.visible) c.sameOwner = sameOwner;
        }

        return sameOwner;
    }
}
