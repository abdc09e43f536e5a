/*
 * Handles each scope at most once per owner. Scopes are keyed by their toString in the owner's
 * seenScopes, and the first time one appears the owner is prepared, the name is recorded, and the
 * node and scope names are passed to process with the callback.
 */
package app.ui;

public final class CallbackAdapter extends Visitor {
    public final ScopeCallback callback;
    public final ScopeTracker owner;

    public CallbackAdapter(ScopeTracker owner, ScopeCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void handle(Scope scope, Node2 node, boolean flag) {
        String scopeName = scope.toString();
        if (!this.owner.seenScopes.contains(scopeName)) {
            ScopeTracker tracker = this.owner;
            this.owner.prepare();
            tracker.seenScopes.add(scopeName);
            String nodeName = node.toString();
            ScopeTracker target = this.owner;
            target.process(nodeName, scopeName, true, this.callback);
        }
    }
}
