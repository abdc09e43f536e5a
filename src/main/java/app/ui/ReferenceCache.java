package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

// claimed by data
/**
 * A cache by int key whose values the collector may take back: the map holds references made by
 * newReference, and expungeStale drops the keys whose values are gone.
 */
public abstract class ReferenceCache {
    public final HashMap<Integer, Reference> backingMap = new HashMap<>();
    public final ReferenceQueue referenceQueue = new ReferenceQueue();

    public abstract Reference newReference(Integer key, Object value, ReferenceQueue queue);

    public abstract void expungeStale();

    public final synchronized void put(int key, Object value) {
        this.backingMap.put(key, newReference(key, value, this.referenceQueue));
    }
}
