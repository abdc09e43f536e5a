/*
 * Runnable that, when run, asks the display manager to open the stored path.
 */
package app.ui;

public final class PathOpener implements Runnable {

    public final String path;

    public PathOpener(String str) {
        this.path = str;
    }

    @Override
    public final void run() {
        ServiceRegistry.displayManager.open(this.path);
    }
}
