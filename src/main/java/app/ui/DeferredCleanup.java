/*
 * A Runnable that, when run, reads the host screen's marker and calls getClass on it only when it
 * is set.
 */
package app.ui;

public final class DeferredCleanup implements Runnable {

    public final WindowRefreshHandler host;

    public DeferredCleanup(WindowRefreshHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {

        RenderableMarker old = host.screen.marker;
        if (old != null)
            old.getClass();
    }
}
