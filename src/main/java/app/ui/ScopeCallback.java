package app.ui;

/**
 * The callback CallbackAdapter passes on to its ScopeTracker with each new scope. The code doesn't
 * give this type or call anything on it.
 */
public interface ScopeCallback {
}
