/*
 * Callback receiving one string value for each event.
 */
package app.ui;

public interface StringListener {
    void onEvent(String value);
}
