/*
 * Holds a single EventQueue, created at construction. The int constructor ignores its argument.
 */
package app.ui;

public final class ContextHolder2 {
    public final EventQueue state;

    public ContextHolder2() {
        this.state = new EventQueue();
    }

    public ContextHolder2(int ignored) {
        this();
    }
}
