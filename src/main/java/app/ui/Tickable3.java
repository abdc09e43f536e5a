/*
 * Callback interface with a single tick method and no arguments.
 */
package app.ui;

public interface Tickable3 {
    void tick();
}
