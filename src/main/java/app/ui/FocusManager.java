/*
 * Keeps a directed graph of focus edges between widgets, each edge tagged with a side and carrying
 * actions to run when it is traversed. The builders chainFocusList, linkGridModel and linkChildren
 * add paired strong and weak edges through addEdge. addEdge keeps at most one edge per source and
 * side, and lets a strong edge displace a weak one. moveFocus climbs from a widget through its
 * parents to the first registered widget with an edge on the requested side, focuses the target
 * and runs the edge's actions. The supplier installed by setFocusSupplier or its wrappers picks
 * the widget that gets focus when the root gains it.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class FocusManager {

    /**
     * Widgets whose edges moveFocus will consider; an edge whose source is missing here is passed
     * over while climbing parents.
     */
    public final HashSet knownNodes = new HashSet();
    public final HashSet edges = new HashSet();
    public final Widget3 root;
    /**
     * Runnables queued by deferLink, run in insertion order and then cleared by runDeferred.
     */
    public final ArrayList deferredActions = new ArrayList();

    /**
     * Once true, moveFocus and firstFocusable pass over every widget whose ignoreLock is false.
     */
    public boolean locked = false;
    /**
     * Yields the widget to focus when the root gains focus; the default returns null, so
     * resolveFocus returns null until a supplier is set.
     */
    public Supplier focusSupplier = () -> null;

    public FocusManager(Widget3 root) {
        this.root = root;
    }

    /**
     * Adds a strong OUTER self-edge on the root carrying uiRunnable; moveFocus on that side
     * focuses the root and then runs it. A second call throws, since the identical edge already
     * exists.
     */
    public final FocusManager setOuterRunnable(Runnable uiRunnable) {
        GraphEdge anchor = new GraphEdge(root, root, FocusDirection.OUTER, false);
        anchor.post(uiRunnable);
        this.addEdge(anchor);
        return this;
    }

    public final FocusManager setDefaultFocus(Widget3 defaultFocus) {
        this.setFocusSupplier(() -> defaultFocus);
        return this;
    }

    /**
     * Stores the supplier and adds a GAINED_FOCUS_ROOT self-edge whose action asks the supplier
     * each time and focuses any non-null result. The edge is identical on every call, so a second
     * call on one manager, including through setDefaultFocus or setCycleFocus, throws from addEdge
     * after the field has already been replaced.
     */
    public final FocusManager setFocusSupplier(Supplier focusSupplier) {
        this.focusSupplier = focusSupplier;
        GraphEdge anchor = new GraphEdge(root, root, FocusDirection.GAINED_FOCUS_ROOT, false);
        anchor.post(() -> {
            Widget3 focusTarget;
            if ((focusTarget = (Widget3) focusSupplier.get()) != null) {
                focusTarget.requestFocus();
            }
        });
        this.addEdge(anchor);
        return this;
    }

    /**
     * Starts at the supplier's widget and follows BOTTOM edges until a widget has none, returning
     * the last one reached; for a→b→c on BOTTOM it returns c. Visibility and the lock are not
     * checked here.
     */
    public final Widget3 resolveFocus() {
        Widget3 current;
        if ((current = (Widget3) focusSupplier.get()) == null) {
            return null;
        }
        Widget3 edge;
        while ((edge = findEdge(current, FocusDirection.BOTTOM)) != null) {
            current = edge;
        }
        return current;
    }

    /**
     * The root's GAINED_FOCUS_ROOT self-edge only runs its action, so focus lands on whatever the
     * supplier yields rather than on the root; without that edge the search climbs past the root
     * to its parents.
     */
    public final void requestFocus() {
        moveFocus(root, FocusDirection.GAINED_FOCUS_ROOT);
    }

    /**
     * Captures the handler now and links its tabs only when runDeferred is called.
     */
    public final void deferLink(BaseHandler handler) {
        deferredActions.add((Runnable) () -> linkChildren(handler));
    }

    /**
     * An action that calls deferLink while running makes the ArrayList iteration throw
     * ConcurrentModificationException.
     */
    public final void runDeferred() {
        deferredActions.forEach((Consumer<Runnable>) Runnable::run);
        deferredActions.clear();
    }

    /**
     * Walks up the parents to the first known widget that has an edge on this side. A hidden,
     * detached or locked target is skipped by recursing from it, so a cycle of such targets
     * would never end.
     */
    public final boolean moveFocus(Widget3 from, FocusDirection side) {
        Widget3 cursor = from;
        Widget3 target = null;
        // cursor stops on the widget whose edge matched, which may be an ancestor of from.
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
        // The recursion restarts from the rejected target, so the search continues with that
        // target's own edge on the same side or with its ancestors'.
        if (target.getRoot() == null || !target.visible || (!target.ignoreLock && locked)) {
            return moveFocus(target, side);
        }
        // Cannot be null: findEdge just found this edge from cursor, and addEdge keeps a single
        // edge per source and side.
        GraphEdge anchor = findEdgeBetween(cursor, side, target);
        FocusDirection anchorSide = anchor.type;
        // Focus-event sides only run the edge's actions; every other side moves focus to the
        // target and scrolls the nearest Scroller ancestor, if there is one, to show it.
        switch (anchorSide) {
            case UNKNOWN, GAINED_FOCUS, GAINED_FOCUS_ROOT, LOST_FOCUS -> {
                // focus events only run their actions
            }
            default -> {
                anchor.to.requestFocus();
                Widget3 current = anchor.to.parent;
                while (current != null && !(current instanceof Scroller)) {
                    current = current.parent;
                }
                if (current != null) {
                    Scroller scroller = (Scroller) current;
                    scroller.scrollTo(anchor.to);
                }
            }
        }
        // Actions run after any focus change, in list order, and true is returned even when no
        // focus moved.
        for (Runnable cmd : (ArrayList<Runnable>) anchor.traverseActions) {
            cmd.run();
        }
        return true;
    }

    /**
     * Keeps at most one edge per source and side. A weak edge is dropped silently when a strong
     * edge to another target holds that slot, and throws when a weak one does. A strong edge first
     * removes any weak edge in its slot, then throws if a strong edge to another target remains.
     * Either kind throws when the identical edge exists; on success both endpoints join
     * knownNodes.
     */
    public final void addEdge(GraphEdge anchor) {
        if (anchor.weak) {
            Widget3 from = anchor.from;
            FocusDirection sourceSide = anchor.type;
            Widget3 target = anchor.to;
            Widget3 existingTarget;
            GraphEdge existing;
            // An existing edge to the same target leaves existing null, so the duplicate check
            // below reports it instead.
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
            Widget3 sp = anchor.from;
            FocusDirection ds = anchor.type;
            Widget3 et;
            GraphEdge ee;
            if ((et = findEdge(sp, ds)) == null) {
                ee = null;
            } else {
                ee = findEdgeBetween(sp, ds, et);
            }
            // The weak edge is removed even when it points at the same target, which lets the same
            // link be re-added as strong.
            if (ee != null && ee.weak) {
                edges.remove(ee);
            }
            Widget3 sp2 = anchor.from;
            FocusDirection ds2 = anchor.type;
            Widget3 st2 = anchor.to;
            Widget3 et2;
            GraphEdge ee2;
            // Looked up again after the removal, so only a strong edge to a different target is
            // found.
            if ((et2 = findEdge(sp2, ds2)) == null || et2 == st2) {
                ee2 = null;
            } else {
                ee2 = findEdgeBetween(sp2, ds2, et2);
            }
            GraphEdge ee3 = ee2;
            if (ee3 != null) {
                IllegalStateException ex = new IllegalStateException(new StringBuilder().append("Outgoing connection does exist: ").append(ee3).toString());
                throw ex;
            }
        }
        Widget3 source = anchor.from;
        Widget3 target = anchor.to;
        if (hasEdge(source, anchor.type, target)) {
            throw new IllegalStateException(new StringBuilder().append("Edge exists: ").append(findEdgeBetween(anchor.from, anchor.type, anchor.to)).toString());
        }
        edges.add(anchor);
        knownNodes.add(anchor.from);
        knownNodes.add(anchor.to);
    }

    public static boolean matchesSide(FocusDirection side, GraphEdge e) {
        return e.type == side;
    }

    public static boolean matchesTarget(Widget3 to, GraphEdge e) {
        return e.to == to;
    }

    public static boolean matchesSource(Widget3 from, GraphEdge e) {
        return e.from == from;
    }

    /**
     * True only when one edge matches source, target and side together, all compared by identity.
     */
    public final boolean hasEdge(Widget3 from, FocusDirection side, Widget3 to) {
        return edges.stream()
                .filter(e -> matchesSource(from, (GraphEdge) e))
                .filter(e -> matchesTarget(to, (GraphEdge) e))
                .anyMatch(e -> matchesSide(side, (GraphEdge) e));
    }

    /**
     * Same match as hasEdge, but returns the edge itself, or null.
     */
    public final GraphEdge findEdgeBetween(Widget3 from, FocusDirection side, Widget3 to) {
        return (GraphEdge) edges.stream()
                .filter(e -> matchesSourceEdge(from, (GraphEdge) e))
                .filter(e -> matchesTargetEdge(to, (GraphEdge) e))
                .filter(e -> matchesSideEdge(side, (GraphEdge) e))
                .findFirst()
                .orElse(null);
    }

    public static boolean matchesSideEdge(FocusDirection side, GraphEdge e) {
        return e.type == side;
    }

    public static boolean matchesTargetEdge(Widget3 to, GraphEdge e) {
        return e.to == to;
    }

    public static boolean matchesSourceEdge(Widget3 from, GraphEdge e) {
        return e.from == from;
    }

    /**
     * Returns the target of the edge from this source on this side; addEdge allows at most one
     * such edge.
     */
    public final Widget3 findEdge(Widget3 from, FocusDirection side) {
        return (Widget3) edges.stream()
                .filter(e -> matchesSourceOnly(from, (GraphEdge) e))
                .filter(e -> matchesSideLink(side, (GraphEdge) e))
                .map(e -> ((GraphEdge) e).getTo())
                .findFirst()
                .orElse(null);
    }

    public static boolean matchesSideLink(FocusDirection side, GraphEdge e) {
        return e.type == side;
    }

    public static boolean matchesSourceOnly(Widget3 from, GraphEdge e) {
        return e.from == from;
    }

    /**
     * The supplier re-runs firstFocusable on each root focus, so the first widget that is
     * focusable at that moment wins.
     */
    public final void setCycleFocus(Widget3... widgets) {
        this.setFocusSupplier(() -> firstFocusable(widgets));
    }

    /**
     * Order sets priority; entries that are null, are not in a tree, are hidden or are blocked by
     * the lock are skipped. Null when none qualify.
     */
    public final Widget3 firstFocusable(Widget3[] widgets) {
        for (Widget3 candidate : widgets) {
            Widget3 widget;
            if ((widget = candidate) != null && widget.getRoot() != null && widget.visible && (widget.ignoreLock || !locked)) {
                return widget;
            }
        }
        return null;
    }

    public final NavigationStack chainFocus(Widget3... widgets) {
        return chainFocusList(new HandlerChain(widgets));
    }

    /**
     * Each widget after the first gets a strong TOP edge to its predecessor, and the predecessor a
     * weak edge back on the opposite side; for [a, b, c] that is b→a and c→b on TOP plus a→b and
     * b→c on the opposite side. Input with zero or one widget adds no edges. Because the weak edge
     * goes in first, a strong edge already on the predecessor's opposite side makes addEdge drop
     * it quietly.
     */
    public final NavigationStack chainFocusList(HandlerChain spec) {
        Widget3[] widgets = (Widget3[]) spec.handlers.toArray(new Widget3[0]);
        for (int i = 0; i < widgets.length; i++) {
            Widget3 current = widgets[i];
            if (i != 0) {
                knownNodes.add(current);
                Widget3 prev = widgets[i - 1];
                FocusDirection side = FocusDirection.TOP;
                GraphEdge edge = new GraphEdge(current, prev, side, false);
                GraphEdge back = new GraphEdge(prev, current, side.opposite(), true);
                addEdge(back);
                addEdge(edge);
                new ReversibleRenderPair(back, edge).dispose();
            }
        }
        return new NavigationStack(this, spec);
    }

    public final EdgeBuilder linkGrid(Widget3[][] grid) {
        return linkGridModel(new TileGrid(grid));
    }

    /**
     * The column count comes from the first row, so every row must be at least that long or
     * indexing throws. Each cell gets a strong LEFT edge to its left neighbour and a strong TOP
     * edge to the cell above, each with a weak edge back on the opposite side; in a 2×2 grid, cell
     * (1,1) links LEFT to (1,0) and TOP to (0,1).
     */
    public final EdgeBuilder linkGridModel(TileGrid grid) {
        for (int row = 0; row < grid.tiles.length; row++) {
            for (int col = 0; col < (grid.tiles.length == 0 ? 0 : grid.tiles[0].length); col++) {
                Widget3 current;
                Widget3 prev;
                if (col != 0) {
                    current = grid.tiles[row][col];
                    knownNodes.add(current);
                    prev = grid.tiles[row][col - 1];
                    GraphEdge edge;
                    GraphEdge forward = edge = new GraphEdge(current, prev, FocusDirection.LEFT, false);
                    GraphEdge backward = new GraphEdge(prev, current, forward.type.opposite(), true);
                    addEdge(backward);
                    addEdge(edge);
                }
                if (row != 0) {
                    current = grid.tiles[row][col];
                    knownNodes.add(current);
                    prev = grid.tiles[row - 1][col];
                    GraphEdge edge;
                    GraphEdge forward = edge = new GraphEdge(current, prev, FocusDirection.TOP, false);
                    GraphEdge backward = new GraphEdge(prev, current, forward.type.opposite(), true);
                    addEdge(backward);
                    addEdge(edge);
                }
            }
        }
        return new EdgeBuilder(this, grid);
    }

    /**
     * Registers the neighbour in knownNodes before handing it to a builder bound to this manager.
     */
    public final ConstraintBuilder2 attachNode(Widget3 neighbour) {
        ConstraintBuilder2 node = new ConstraintBuilder2(this, neighbour);
        knownNodes.add(neighbour);
        return node;
    }

    public final void lockFocusable() {
        locked = true;
    }

    /**
     * For every tab, links its listener to its selection with a strong INNER edge and a weak
     * reverse edge. It then registers a pair from the listener toward the selection on the side
     * facing away from the alignment: TOP uses BOTTOM, LEFT uses RIGHT, and so on, and any other
     * alignment registers none. Each later tab is also paired with the previous tab's listener and
     * selection, and the handler is paired with itself on PREVIOUS.
     */
    public final void linkChildren(BaseHandler handler) {
        Alignment2 orientation = handler.alignment;
        for (int cid = 0; cid < handler.tabs.size(); cid++) {
            TabButton3 entry;
            TabButton3 item = entry = handler.tabs.get(cid);
            knownNodes.add(entry.listener);
            Widget3 fwdSource = item.selection;
            FocusDirection contentBack = FocusDirection.INNER;
            GraphEdge edge = new GraphEdge(item.listener, fwdSource, contentBack, false);
            GraphEdge back = new GraphEdge(fwdSource, item.listener, contentBack.opposite(), true);
            addEdge(back);
            addEdge(edge);
            Widget3 tabBack;
            Widget3 tabForward;
            Scheduler forward;
            if (orientation == Alignment2.TOP) {
                knownNodes.add(item.listener);
                tabForward = item.selection;
                forward = new ReversibleRenderPair(item.listener, FocusDirection.BOTTOM, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.BOTTOM) {
                knownNodes.add(item.listener);
                tabForward = item.selection;
                forward = new ReversibleRenderPair(item.listener, FocusDirection.TOP, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.LEFT) {
                knownNodes.add(item.listener);
                tabForward = item.selection;
                forward = new ReversibleRenderPair(item.listener, FocusDirection.RIGHT, tabForward);
                forward.register(this);
            } else if (orientation == Alignment2.RIGHT) {
                knownNodes.add(item.listener);
                tabForward = item.selection;
                forward = new ReversibleRenderPair(item.listener, FocusDirection.LEFT, tabForward);
                forward.register(this);
            }
            if (cid != 0) {
                // A copy of the loop counter that the lambdas below can capture.
                int idx = cid;
                Scheduler edgePair;
                Scheduler focusPair;
                // Listener pairs use LEFT when the alignment is vertical and TOP otherwise; the
                // posted action activates the previous tab and the forked scheduler's action
                // activates this one, so for cid 2 they activate tabs 1 and 2.
                if (orientation.vertical) {
                    knownNodes.add(item.listener);
                    tabBack = handler.tabs.get(cid - 1).listener;
                    edgePair = new ReversibleRenderPair(item.listener, FocusDirection.LEFT, tabBack);
                    focusPair = edgePair;
                    edgePair.register(this);
                    focusPair.post(() -> handler.activate(idx - 1));
                    Scheduler back2 = edgePair.fork();
                    back2.dispose();
                    back2.post(() -> handler.activate(idx));
                } else {
                    knownNodes.add(item.listener);
                    tabBack = handler.tabs.get(cid - 1).listener;
                    edgePair = new ReversibleRenderPair(item.listener, FocusDirection.TOP, tabBack);
                    focusPair = edgePair;
                    edgePair.register(this);
                    focusPair.post(() -> handler.activate(idx - 1));
                    Scheduler back2 = edgePair.fork();
                    back2.dispose();
                    back2.post(() -> handler.activate(idx));
                }
                // Selection pairs on PREVIOUS call moveTo with the previous and current index
                // instead of activate.
                knownNodes.add(item.selection);
                tabBack = handler.tabs.get(cid - 1).selection;
                edgePair = new ReversibleRenderPair(item.selection, FocusDirection.PREVIOUS, tabBack);
                focusPair = edgePair;
                edgePair.register(this);
                focusPair.post(() -> handler.moveTo(idx - 1));
                Scheduler back2 = edgePair.fork();
                back2.dispose();
                back2.post(() -> handler.moveTo(idx));
            }
        }
        knownNodes.add(handler);
        Scheduler edgePair = new ReversibleRenderPair(handler, FocusDirection.PREVIOUS, handler);
        Scheduler focusPair = edgePair;
        edgePair.register(this);
        // The selected index is read when the action runs, so these step one back, and one forward
        // in the fork, from whichever tab is selected then.
        focusPair.post(() -> handler.moveTo(handler.getSelectedIndex() - 1));
        Scheduler back = edgePair.fork();
        back.dispose();
        back.post(() -> handler.moveTo(handler.getSelectedIndex() + 1));
        // A nested manager focuses the handler's active tab's button whenever the handler gains focus.
        handler.attach(new FocusManager(handler).setFocusSupplier(() -> focusOwnerOf(handler)));
    }

    /**
     * Null when no tab is selected, so the nested manager focuses nothing.
     */
    public static Widget3 focusOwnerOf(BaseHandler handler) {
        return handler.selected == null ? null : handler.selected.listener;
    }

}
