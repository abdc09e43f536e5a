/*
 * Runnable that asks the stats window to request stats, but only while its scene's state is 1.
 */
package app.ui;

public final class DeferredUpdate4 implements Runnable {

    public final StatsWindow host;

    public DeferredUpdate4(StatsWindow host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.scene.getState() == 1) {
            host.requestStats(true);
        }
    }
}
