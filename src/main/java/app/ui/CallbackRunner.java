/*
 * Runnable that calls Callbacks.invoke each time run is called.
 */
package app.ui;

public final class CallbackRunner implements Runnable {
    @Override
    public final void run() {
        Callbacks.invoke();
    }
}
