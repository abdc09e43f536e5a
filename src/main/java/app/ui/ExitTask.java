/*
 * Ends the whole JVM with exit status 1 when run.
 */
package app.ui;

public final class ExitTask implements Runnable {
    @Override
    public final void run() {
        System.exit(1);
    }
}
