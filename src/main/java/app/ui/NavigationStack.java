/*
 * Builds a focus-navigation sequence: push appends widgets to the handler chain and links each one
 * after the first to its predecessor with a forward and backward edge in the FocusManager.
 * pushTransient links a widget to the current last one without adding it to the chain. commit
 * hands the accumulated chain to setCycleFocus as an array.
 */
package app.ui;

import java.util.Arrays;

public final class NavigationStack {
    public final FocusManager controller;

    public final HandlerChain stack;

    public NavigationStack(FocusManager controller, HandlerChain stack) {
        this.controller = controller;
        this.stack = stack;
    }

    public final void pushIf(Widget3 function, boolean condition) {
        if (condition) {
            push(function);
        }
    }

    public final NavigationStack push(Widget3 function) {
        // A null widget is ignored but still returns this so chained push calls keep working.
        if (function == null) return this;
        Widget3 prev = (stack.handlers.isEmpty()) ? null : (Widget3) stack.handlers.getLast();
        stack.handlers.addLast(function);

        // The first widget gets no edges and is not added to knownNodes; only later widgets are.
        if (prev != null) {
            controller.knownNodes.add(function);
            FocusDirection direction = FocusDirection.TOP;
            // The new widget reaches its predecessor going TOP, and the predecessor reaches it
            // going the opposite way.
            GraphEdge backward = new GraphEdge(function, prev, direction, false);
            GraphEdge forward = new GraphEdge(prev, function, direction.opposite(), true);
            controller.addEdge(forward);
            controller.addEdge(backward);
            new ReversibleRenderPair(forward, backward).dispose();
        }
        return this;
    }

    public final void pushTransient(Widget3 inline) {
        // prev is null when the chain is empty, and that null is passed on to the edge pair.
        Widget3 prev = (stack.handlers.isEmpty()) ? null : (Widget3) stack.handlers.getLast();
        ReversibleRenderPair rollback = new ReversibleRenderPair(prev, FocusDirection.BOTTOM, inline);
        controller.addEdge(rollback.backward);
        controller.addEdge(rollback.forward);
    }

    public final void commit() {
        // The chain's handlers are copied into a Widget3 array, in chain order, for the focus
        // cycle.
        controller.setCycleFocus(Arrays.stream((Widget3[]) this.stack.handlers.toArray(new Widget3[0])).toArray(Widget3[]::new));
    }
}
