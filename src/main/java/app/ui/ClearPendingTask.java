/*
 * When run, reads the owner holder's marker and calls only getClass on it if one is present; the
 * array passed to the constructor is not kept.
 */
package app.ui;

public final class ClearPendingTask implements Runnable {
    public final DropListener owner;

    public ClearPendingTask(final DropListener owner, final String[] array) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final RenderableMarker marker;
        if ((marker = owner.holder.marker) != null) {
            marker.getClass();
        }
    }
}
