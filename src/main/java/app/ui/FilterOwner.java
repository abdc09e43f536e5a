package app.ui;

/**
 * Holds the event filter that ForwardingFilter2 asks. The code doesn't give this class; plainest
 * form from its caller.
 */
public class FilterOwner {
    public Filter filter;

    /** Says whether an event is taken. */
    public interface Filter {
        boolean accepts(Event2 event);
    }
}
