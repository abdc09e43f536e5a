/*
 * Packages one call as a Runnable, so that running it later shows the stored search frame on the
 * stored background layer.
 */
package app.ui;

public final class DeferredCall3 implements Runnable {
    public final BackgroundLayer target;
    public final PlayerSearchFrame argument;

    public DeferredCall3(PlayerSearchFrame argument, BackgroundLayer target) {
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        target.show(argument);
    }
}
