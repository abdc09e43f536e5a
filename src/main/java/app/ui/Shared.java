/*
 * Holds the one process-wide instance, whose only field is an EventQueue created along with it.
 */
package app.ui;

public final class Shared {
    public static final Shared INSTANCE = new Shared();
    public final EventQueue vectorPool = new EventQueue();
}
