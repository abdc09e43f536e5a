/*
 * A StringSink that sends each written string to the display manager's log.
 */
package app.ui;

public final class LogWriter implements StringSink {
    @Override
    public final void write(String text) {
        ServiceRegistry.displayManager.log(text);
    }
}
