package app.ui;

/**
 * A view with a counter that DeferredReset zeroes after asking the server again for the key of
 * the view's session (KeyRequest). The code doesn't give this class: its plainest form from
 * DeferredReset.
 */
public class ResetHost extends Widget3 {
    /** The session the view belongs to, by its key. */
    public static final class KeySession {
        public CacheKey2 key = CacheKey2.ZERO;
    }

    /** What the view shows: its session. */
    public static final class ViewState {
        public final KeySession session = new KeySession();
    }

    public final ViewState state = new ViewState();
    public int counter;

    /** Lays the view out again after its counter changed. */
    public void refresh() {
        invalidateLayout();
    }
}
