/*
 * Declares a no-argument tick action and an int count query.
 */
package app.ui;

public interface Tickable2 {
    void tick();

    int count();
}
