package app.ui;

import java.util.HashSet;

/**
 * What CallbackAdapter hands each resource scope to, once per scope name: the names seen so far,
 * and the two steps it runs for a new one. The code doesn't give this class or anything that
 * extends it, so what those steps do is left to the subclass.
 */
public abstract class ScopeTracker {
    public final HashSet<String> seenScopes = new HashSet<>();

    /** Runs before a newly seen scope is recorded. */
    public abstract void prepare();

    /** Handles a newly seen scope: the node's text, the scope name, a flag and the adapter's callback. */
    public abstract void process(String nodeName, String scopeName, boolean flag, ScopeCallback callback);
}
