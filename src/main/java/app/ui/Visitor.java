package app.ui;

/**
 * Callback that is given a scope, a node and a flag: the key, the value and whether the value
 * comes without fallback, for each item of a resource table that ResourceBundleLoader.visitAll
 * walks.
 */
public abstract class Visitor {
   public abstract void handle(Scope scope, Node2 node, boolean flag);
}
