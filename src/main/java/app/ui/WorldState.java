package app.ui;

/**
 * The world's pool of reusable render objects (AbstractWorldRenderer resets it on dispose). The code
 * doesn't give what it holds: its free objects, which reset lets go.
 */
public final class WorldState {
    private static WorldState instance;

    public final Pool pool = new Pool();

    public static WorldState getInstance() {
        if (instance == null) {
            instance = new WorldState();
        }
        return instance;
    }

    public static final class Pool {
        public final Bag free = new Bag();

        public void reset() {
            free.clear();
        }
    }
}
