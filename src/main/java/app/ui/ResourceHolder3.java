/*
 * Holds one Registry4 instance, created when the holder is built.
 */
package app.ui;

public final class ResourceHolder3 {
    public final Registry4 store = Registry4.create();
}
