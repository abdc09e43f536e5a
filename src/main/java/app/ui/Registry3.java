/*
 * Gives a shared INSTANCE that owns one EventQueue, plus a static logger named after this class.
 */
package app.ui;

public final class Registry3 {
    public static final Registry3 INSTANCE = new Registry3();
    public final EventQueue state;
    /** The process-wide logger (CollationLoader reads it). */
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Registry3.class.getName());

    public Registry3() {
        this.state = new EventQueue();
    }
}
