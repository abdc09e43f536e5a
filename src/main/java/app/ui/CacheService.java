package app.ui;

import java.util.HashMap;

/**
 * The registry that map layers join when they are made (TileLayer3 keeps the flag register hands
 * back; isRegistered tests it) and the cache of activity time windows by group (ActivityRule).
 * The code doesn't give this class's own behaviour: a layer's flag starts off, and nothing in the
 * code fills the cache.
 */
public final class CacheService {
    public static final CacheService instance = new CacheService();
    public final HashMap<Object, Object> cache = new HashMap<>();

    public static CacheService getInstance() {
        return instance;
    }

    public Flag2 register(TileLayer3 layer) {
        return new Flag2();
    }

    /** What is kept to be released with the cache (MapLevel registers itself); the code gives nothing that releases them. */
    public final java.util.ArrayList<Disposable> disposables = new java.util.ArrayList<>();

    public void register(Disposable owner) {
        this.disposables.add(owner);
    }
}
