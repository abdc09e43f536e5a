/*
 * Fluent builder that links an anchor widget to target widgets in a FocusManager, one direction at
 * a time. Each direction call creates a ReversibleRenderPair, registers it with the manager and
 * makes it the current edge. onComplete and popEdge then act on that edge. Both throw
 * IllegalStateException if no direction call has been made yet.
 */
package app.ui;

public final class ConstraintBuilder2 {
    public final FocusManager constraints;
    public final Widget3 anchor;
    /**
     * Null until the first direction call. Each later direction call replaces it.
     */
    public Scheduler currentEdge;

    public ConstraintBuilder2(FocusManager constraints, Widget3 anchor) {
        this.constraints = constraints;
        this.anchor = anchor;
    }

    public final ConstraintBuilder2 onComplete(Runnable r) {
        if (currentEdge != null) {
            currentEdge.post(r);
            return this;
        }
        throw new IllegalStateException("No current edge");
    }

    public final ConstraintBuilder2 popEdge() {
        if (currentEdge != null) {
            // The current edge becomes a disposed fork of the previous one. Later onComplete calls
            // post to that fork.
            Scheduler next = currentEdge.fork();
            next.dispose();
            currentEdge = next;
            return this;
        }
        throw new IllegalStateException("No current edge");
    }

    public final ConstraintBuilder2 leftTo(Widget3 target) {
        ReversibleRenderPair pair = new ReversibleRenderPair(anchor, FocusDirection.LEFT, target);
        currentEdge = pair;
        // Left and right add the pair's two halves one by one, backward first. Top and bottom call
        // register on the pair instead.
        constraints.addEdge(pair.backward);
        constraints.addEdge(pair.forward);
        return this;
    }

    public final ConstraintBuilder2 rightTo(Widget3 target) {
        ReversibleRenderPair pair = new ReversibleRenderPair(anchor, FocusDirection.RIGHT, target);
        currentEdge = pair;
        constraints.addEdge(pair.backward);
        constraints.addEdge(pair.forward);
        return this;
    }

    public final ConstraintBuilder2 topTo(Widget3 target) {
        currentEdge = new ReversibleRenderPair(anchor, FocusDirection.TOP, target);
        currentEdge.register(constraints);
        return this;
    }

    public final ConstraintBuilder2 bottomTo(Widget3 target) {
        currentEdge = new ReversibleRenderPair(anchor, FocusDirection.BOTTOM, target);
        currentEdge.register(constraints);
        return this;
    }
}
