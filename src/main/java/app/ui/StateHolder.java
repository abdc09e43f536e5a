/*
 * Pairs a draw list created at construction with a ready flag that starts false.
 */
package app.ui;

public final class StateHolder {

    public final DrawList rawQueue = new DrawList();
    public boolean ready;

    public StateHolder() {
    }
}
