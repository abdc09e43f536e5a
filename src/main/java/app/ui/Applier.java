/*
 * Callback contract with one method, onEvent, which receives an untyped event object.
 */
package app.ui;

public interface Applier {
    void onEvent(Object event);
}
