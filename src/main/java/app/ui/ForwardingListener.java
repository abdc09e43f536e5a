/*
 * Forwards every drag-move event, with its coordinates and data unchanged, to the Widget3 given to
 * the constructor.
 */
package app.ui;

public final class ForwardingListener extends Condition {
    public final Widget3 delegate;

    public ForwardingListener(final Widget3 delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onDragMoved(final Event event, final int x, final int y, final int data) {
        this.delegate.onDragMoved(event, x, y, data);
    }
}
