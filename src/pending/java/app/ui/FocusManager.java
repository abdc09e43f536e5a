package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Keeps directed focus edges between widgets and moves focus along them. Weak edges are fallbacks
 * that a strong edge may replace.
 */
public final class FocusManager {

    public final HashSet knownNodes = new HashSet();
    public final HashSet edges = new HashSet();
    public final Widget3 root;
    public final ArrayList deferredActions = new ArrayList();

    public boolean locked = false;
    public Supplier focusSupplier = () -> null;

    public FocusManager(Widget3 root) {
        this.root = root;
    }

    public final FocusManager setOuterRunnable(Runnable uiRunnable) {
        Anchor anchor = new Anchor(root, root, Direction.OUTER, false);
        anchor.post(uiRunnable);
        this.addEdge(anchor);
        return this;
    }

    public final FocusManager setDefaultFocus(Widget3 defaultFocus) {
        // The supplier is stored, and a root anchor is added that focuses its result, if non-null,
        // when the root gains focus.
        this.setFocusSupplier(() -> defaultFocus);
        return this;
    }

    public final FocusManager setFocusSupplier(Supplier focusSupplier) {
        this.focusSupplier = focusSupplier;
        // A second call adds another anchor of the same kind, which addEdge rejects as an existing
        // edge.
        Anchor anchor = new Anchor(root, root, Direction.GAINED_FOCUS_ROOT, false);
        anchor.post(() -> {
            Widget3 focusTarget;
            if ((focusTarget = (Widget3) focusSupplier.get()) != null) {
                focusTarget.focus();
            }
        });
        this.addEdge(anchor);
        return this;
    }

    /**
     * Starts at the supplied widget and follows BOTTOM edges as far as they go; gives null when
     * the supplier does. A cycle of BOTTOM edges would never end.
     */
    public final Widget3 resolveFocus() {
        Widget3 current;
        if ((current = (Widget3) focusSupplier.get()) == null) {
            return null;
        }
        Widget3 edge;
        while ((edge = findEdge(current, Direction.BOTTOM)) != null) {
            current = edge;
        }
        return current;
    }

    public final void requestFocus() {
        moveFocus(root, Direction.GAINED_FOCUS_ROOT);
    }

    public final void deferLink(BaseHandler handler) {
        deferredActions.add((Runnable) () -> linkChildren(handler));
    }

    public final void runDeferred() {
        // Actions run in the order they were added, then the list is emptied.
        deferredActions.forEach((Consumer<Runnable>) Runnable::run);
        deferredActions.clear();
    }

    /**
     * Walks up the parents to the first known widget that has an edge on this side. A hidden,
     * listener-less or locked target is skipped by recursing from it, so a cycle of such targets
     * would never end.
     */
    public final boolean moveFocus(Widget3 from, Direction side) {
        Widget3 cursor = from;
        Widget3 target = null;
        while (target == null && cursor != null) {
            if (knownNodes.contains(cursor)) {
                target = findEdge(cursor, side);
            }
            if (target == null) {
                cursor = cursor.parent;
            }
        }
        if (target == null) {
            return false;
        }
        if (target.listener == null || !target.visible || (!target.ignoreLock && locked)) {
            // Continues in the same direction from the skipped target.
            return moveFocus(target, side);
        }
        Anchor anchor = findEdgeBetween(cursor, side, target);
        Direction anchorSide = anchor.side;
        switch (anchorSide) {
            // Event sides never move focus; they only run their posted actions.
            case UNKNOWN, GAINED_FOCUS, GAINED_FOCUS_ROOT, LOST_FOCUS -> {
                // focus events only run their actions
            }
            default -> {
                anchor.target.focus();
                Widget3 current = anchor.target;
                // Scrolls the nearest enclosing Scroller, if there is one, so the newly focused
                // widget is visible.
                while (current != null && !(current instanceof Scroller)) {
                    current = current.parent;
                }
                if (current != null) {
                    Scroller scroller = (Scroller) current;
                    scroller.ensureVisible(anchor.target);
                }
            }
        }
        for (Runnable cmd : (ArrayList<Runnable>) anchor.actions) {
            cmd.run();
        }
        return true;
    }

    /**
     * At most one edge per source and side. A weak edge is dropped without error when another edge
     * already holds that slot, and it throws only if that edge is itself weak. A strong edge
     * replaces a weak one and throws if a strong one is there.
     */
    public final void addEdge(Anchor anchor) {
        if (anchor.weak) {
            Widget3 from = anchor.source;
            Direction sourceSide = anchor.side;
            Widget3 target = anchor.target;
            Widget3 existingTarget;
            Anchor existing;
            if ((existingTarget = findEdge(from, sourceSide)) == null || existingTarget == target) {
                existing = null;
            } else {
                existing = findEdgeBetween(from, sourceSide, existingTarget);
            }
            if (existing != null && existing.weak) {
                throw new IllegalStateException(new StringBuilder().append("Weak edge exists: ").append(existing).append(", can't replace with: ").append(anchor).toString());
            }
            if (existing != null) {
                return;
            }
        } else {
            Widget3 sp = anchor.source;
            Direction ds = anchor.side;
            Widget3 et;
            Anchor ee;
            if ((et = findEdge(sp, ds)) == null) {
                ee = null;
            } else {
                ee = findEdgeBetween(sp, ds, et);
            }
            if (ee != null && ee.weak) {
                // The weak edge is removed first so the check below sees the slot as free.
                edges.remove(ee);
            }
            Widget3 sp2 = anchor.source;
            Direction ds2 = anchor.side;
            Widget3 st2 = anchor.target;
            Widget3 et2;
            Anchor ee2;
            if ((et2 = findEdge(sp2, ds2)) == null || et2 == st2) {
                ee2 = null;
            } else {
                ee2 = findEdgeBetween(sp2, ds2, et2);
            }
            Anchor ee3 = ee2;
            if (ee3 != null) {
                IllegalStateException ex = new IllegalStateException(new StringBuilder().append("Outgoing connection does exist: ").append(ee3).toString());
                throw ex;
            }
        }
        Widget3 source = anchor.source;
        Widget3 target = anchor.target;
        // An identical edge, weak or strong, is always an error.
        if (hasEdge(source, anchor.side, target)) {
            throw new IllegalStateException(new StringBuilder().append("Edge exists: ").append(findEdgeBetween(anchor.source, anchor.side, anchor.target)).toString());
        }
        edges.add(anchor);
        knownNodes.add(anchor.source);
        knownNodes.add(anchor.target);
    }

    public static boolean matchesSide(Direction side, Anchor e) {
        return e.side == side;
    }

    public static boolean matchesTarget(Widget3 to, Anchor e) {
        return e.target == to;
    }

    public static boolean matchesSource(Widget3 from, Anchor e) {
        return e.source == from;
    }

    /**
     * Exact match on source, side and target, compared by identity.
     */
    public final boolean hasEdge(Widget3 from, Direction side, Widget3 to) {
        return edges.stream()
                .filter(e -> matchesSource(from, (Anchor) e))
                .filter(e -> matchesTarget(to, (Anchor) e))
                .anyMatch(e -> matchesSide(side, (Anchor) e));
    }

    public final Anchor findEdgeBetween(Widget3 from, Direction side, Widget3 to) {
        return (Anchor) edges.stream()
                .filter(e -> matchesSourceEdge(from, (Anchor) e))
                .filter(e -> matchesTargetEdge(to, (Anchor) e))
                .filter(e -> matchesSideEdge(side, (Anchor) e))
                .findFirst()
                .orElse(null);
    }

    public static boolean matchesSideEdge(Direction side, Anchor e) {
        return e.side == side;
    }

    public static boolean matchesTargetEdge(Widget3 to, Anchor e) {
        return e.target == to;
    }

    public static boolean matchesSourceEdge(Widget3 from, Anchor e) {
        return e.source == from;
    }

    /**
     * Returns the target of an edge from this source on this side, or null when there is none.
     */
    public final Widget3 findEdge(Widget3 from, Direction side) {
        return (Widget3) edges.stream()
                .filter(e -> matchesSourceOnly(from, (Anchor) e))
                .filter(e -> matchesSideLink(side, (Anchor) e))
                .map(e -> ((Anchor) e).getTarget())
                .findFirst()
                .orElse(null);
    }

    public static boolean matchesSideLink(Direction side, Anchor e) {
        return e.side == side;
    }

    public static boolean matchesSourceOnly(Widget3 from, Anchor e) {
        return e.source == from;
    }

    public final void setCycleFocus(Widget3... widgets) {
        this.setFocusSupplier(() -> firstFocusable(widgets));
    }

    /**
     * Order sets priority; entries that are null, have no listener, are hidden or are blocked by
     * the lock are skipped. Null when none qualify.
     */
    public final Widget3 firstFocusable(Widget3[] widgets) {
        for (Widget3 candidate : widgets) {
            Widget3 widget;
            if ((widget = candidate) != null && widget.listener != null && widget.visible && (widget.ignoreLock || !locked)) {
                return widget;
            }
        }
        return null;
    }

    public final FocusChain chainFocus(Widget3... widgets) {
        return chainFocusList(new ChainSpec(widgets));
    }

    public final FocusChain chainFocusList(ChainSpec spec) {
        // Each widget links TOP to the one before it, and the one before links back by the
        // opposite side as a weak edge. For example, [a, b] gives b→a on TOP and a→b on the
        // opposite side.
        Widget3[] widgets = (Widget3[]) spec.widgets.toArray(new Widget3[0]);
        for (int i = 0; i < widgets.length; i++) {
            Widget3 current = widgets[i];
            if (i != 0) {
                knownNodes.add(current);
                Widget3 prev = widgets[i - 1];
                Direction side = Direction.TOP;
                Anchor edge = new Anchor(current, prev, side, false);
                Anchor back = new Anchor(prev, current, side.opposite(), true);
                // The weak back edge goes in first; a strong edge added afterwards on the same
                // slot still wins.
                addEdge(back);
                addEdge(edge);
                new ReversibleRenderPair(back, edge).dispose();
            }
        }
        return new FocusChain(this, spec);
    }

    public final EdgeBuilder linkGrid(Widget3[][] grid) {
        return linkGridModel(new TileGrid(grid));
    }

    public final EdgeBuilder linkGridModel(TileGrid grid) {
        for (int row = 0; row < grid.tiles.length; row++) {
            // Every row is assumed to be as long as row 0; shorter rows throw an index exception.
            for (int col = 0; col < (grid.tiles.length == 0 ? 0 : grid.tiles[0].length); col++) {
                Widget3 current;
                Widget3 prev;
                // Links LEFT to the previous column and TOP to the previous row, each with a weak
                // reverse edge.
                if (col != 0) {
                    current = grid.tiles[row][col];
                    knownNodes.add(current);
                    prev = grid.tiles[row][col - 1];
                    Anchor edge;
                    Anchor forward = edge = new Anchor(current, prev, Direction.LEFT, false);
                    Anchor backward = new Anchor(prev, current, forward.side.opposite(), true);
                    addEdge(backward);
                    addEdge(edge);
                }
                if (row != 0) {
                    current = grid.tiles[row][col];
                    knownNodes.add(current);
                    prev = grid.tiles[row - 1][col];
                    Anchor edge;
                    Anchor forward = edge = new Anchor(current, prev, Direction.TOP, false);
                    Anchor backward = new Anchor(prev, current, forward.side.opposite(), true);
                    addEdge(backward);
                    addEdge(edge);
                }
            }
        }
        return new EdgeBuilder(this, grid);
    }

    public final AttachedNode attachNode(Widget3 neighbour) {
        AttachedNode node = new AttachedNode(this, neighbour);
        knownNodes.add(neighbour);
        return node;
    }

    public final void lockFocusable() {
        // Once locked, only widgets with ignoreLock can take focus; nothing here clears the lock.
        locked = true;
    }

    /**
     * Links each tab to its content and its content back to it, and the tab to its content in the
     * direction set by the handler's alignment. Neighbouring tabs and neighbouring contents are
     * linked to each other, with actions that switch the active index.
     */
    public final void linkChildren(BaseHandler handler) {
        Alignment2 orientation = handler.alignment;
        for (int cid = 0; cid < handler.items.size(); cid++) {
            Item entry;
            Item item = entry = (Item) handler.items.get(cid);
            knownNodes.add(entry.tab);
            Widget3 fwdSource = item.widget;
            Direction contentBack = Direction.INNER;
            Anchor edge = new Anchor(item.tab, fwdSource, contentBack, false);
            Anchor back = new Anchor(fwdSource, item.tab, contentBack.opposite(), true);
            addEdge(back);
            addEdge(edge);
            Widget3 tabBack;
            Widget3 tabForward;
            FocusLink forward;
            if (orientation == Alignment2.TOP) {
                knownNodes.add(item.tab);
                tabForward = item.widget;
                forward = new ReversibleRenderPair(item.tab, Direction.BOTTOM, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.BOTTOM) {
                knownNodes.add(item.tab);
                tabForward = item.widget;
                forward = new ReversibleRenderPair(item.tab, Direction.TOP, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.LEFT) {
                knownNodes.add(item.tab);
                tabForward = item.widget;
                forward = new ReversibleRenderPair(item.tab, Direction.RIGHT, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.RIGHT) {
                knownNodes.add(item.tab);
                tabForward = item.widget;
                forward = new ReversibleRenderPair(item.tab, Direction.LEFT, tabForward);
                forward.register(this);
            }
            // The first item has no predecessor, so it gets no neighbour links.
            if (cid != 0) {
                // The lambdas need an effectively final copy of the loop index.
                int idx = cid;
                FocusLink edgePair;
                FocusLink focusPair;
                if (orientation.vertical) {
                    knownNodes.add(item.tab);
                    tabBack = ((Item) handler.items.get(cid - 1)).tab;
                    edgePair = new ReversibleRenderPair(item.tab, Direction.LEFT, tabBack);
                    focusPair = edgePair;
                    edgePair.register(this);
                    focusPair.post(() -> handler.activate(idx - 1));
                    FocusLink back2 = edgePair.fork();
                    back2.dispose();
                    back2.post(() -> handler.activate(idx));
                } else {
                    knownNodes.add(item.tab);
                    tabBack = ((Item) handler.items.get(cid - 1)).tab;
                    edgePair = new ReversibleRenderPair(item.tab, Direction.TOP, tabBack);
                    focusPair = edgePair;
                    edgePair.register(this);
                    focusPair.post(() -> handler.activate(idx - 1));
                    FocusLink back2 = edgePair.fork();
                    back2.dispose();
                    back2.post(() -> handler.activate(idx));
                }
                knownNodes.add(item.widget);
                tabBack = ((Item) handler.items.get(cid - 1)).widget;
                edgePair = new ReversibleRenderPair(item.widget, Direction.PREVIOUS, tabBack);
                focusPair = edgePair;
                edgePair.register(this);
                focusPair.post(() -> handler.moveTo(idx - 1));
                FocusLink back2 = edgePair.fork();
                back2.dispose();
                back2.post(() -> handler.moveTo(idx));
            }
        }
        knownNodes.add(handler);
        FocusLink edgePair = new ReversibleRenderPair(handler, Direction.PREVIOUS, handler);
        FocusLink focusPair = edgePair;
        edgePair.register(this);
        // PREVIOUS and its fork on the handler itself step one index back or forward from
        // lastIndex().
        focusPair.post(() -> handler.moveTo(handler.lastIndex() - 1));
        FocusLink back = edgePair.fork();
        back.dispose();
        back.post(() -> handler.moveTo(handler.lastIndex() + 1));
        // A nested manager focuses the handler's meta owner whenever the handler gains focus.
        handler.attach(new FocusManager(handler).setFocusSupplier(() -> focusOwnerOf(handler)));
    }

    public static Widget3 focusOwnerOf(BaseHandler handler) {
        return handler.meta.owner;
    }

}
