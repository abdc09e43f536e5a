package app.ui;

/**
 * Callback that is given a scope, a node and a flag.
 */
public abstract class BaseHandler {
   public abstract void handle(Scope scope, Node2 node, boolean flag);
}
