package app.ui;

public final class Services {
    /**
     * Single shared set of listener and cache maps plus the event queue.
     */
    public static final Services INSTANCE = new Services();
    public final IntMap listeners = new IntMap();
    public final EventQueue events = new EventQueue();
    public final IntMap caches = new IntMap();
    /** The last key handed to an entity made on this side (SnapshotAnimation): -1, -2, ... */
    public long lastLocalKey;

    public static Services current() {
        return INSTANCE;
    }

    /**
     * A new key for an entity the client makes itself: counted down from -1, so it never meets a
     * server's (positive) key and reads as local (not positive).
     */
    public synchronized CacheKey2 createContext() {
        return CacheKey2.of(--this.lastLocalKey);
    }
}
