package app.ui;

/**
 * Decides whether a widget takes an event (FilterAdapter asks accepts, LabelledMatcher asks
 * matches). The code doesn't give this type; this is its plainest form from those callers.
 */
public interface FilterDelegate {
    boolean accepts(Event2 event);

    /** LabelledMatcher's name for accepts. */
    default boolean matches(Event2 event) {
        return accepts(event);
    }
}
