/*
 * A Runnable whose run method does nothing.
 */
package app.ui;

public final class NoOpTask3
implements Runnable {
    @Override
    public final void run() {
    }
}
