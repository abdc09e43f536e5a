package app.ui;

public final class Services {
    /**
     * Single shared set of listener and cache maps plus the event queue.
     */
    public static final Services INSTANCE = new Services();
    public final IntMap listeners = new IntMap();
    public final EventQueue events = new EventQueue();
    public final IntMap caches = new IntMap();
}
