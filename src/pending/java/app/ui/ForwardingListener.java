package app.ui;

public final class ForwardingListener extends Condition {
    public final Renderer delegate;

    public ForwardingListener(final Renderer delegate) {
        super();
        this.delegate = delegate;
    }

    /**
     * Passes every event through unchanged to the delegate.
     */
    @Override
    public final void onEvent(final Event event, final int x, final int y, final int data) {
        this.delegate.onEvent(event, x, y, data);
    }
}
