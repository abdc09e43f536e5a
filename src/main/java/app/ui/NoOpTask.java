/*
 * A Runnable whose run method returns at once and has no effect.
 */
package app.ui;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {
    }
}
