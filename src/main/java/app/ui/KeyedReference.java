package app.ui;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

// claimed by data
/** A weak reference that remembers its cache key, so a cleared one can be taken out of the map. */
public final class KeyedReference extends WeakReference {
    public final Integer key;

    public KeyedReference(Integer key, Object value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
    }
}
