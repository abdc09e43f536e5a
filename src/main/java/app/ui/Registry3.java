package app.ui;

/**
 * Process-wide holder of a single event queue, created with the instance.
 */
public final class Registry3 {
    public static final Registry3 INSTANCE = new Registry3();
    public final EventQueue state;

    public Registry3() {
        this.state = new EventQueue();
    }
}
