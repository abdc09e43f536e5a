/*
 * A ReferenceCache whose entries are KeyedReference objects that remember their key, so stale
 * references polled from the queue can be removed from backingMap by key.
 */
package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

public final class WeakValueCache extends ReferenceCache {

    @Override
    public final Reference newReference(final Integer n, final Object header, final ReferenceQueue referenceQueue) {
        return new KeyedReference(n, header, referenceQueue);
    }

    static {
        LogFactory.getLogger(WeakValueCache.class);
    }

    @Override
    public final synchronized void expungeStale() {
        KeyedReference keyedReference;
        while ((keyedReference = (KeyedReference) referenceQueue.poll()) != null) {
            final Object key = keyedReference.key;
            // Removes only when the map still holds this same reference, so a newer entry stored
            // under the same key survives.
            if (this.backingMap.get(key) == keyedReference) {
                this.backingMap.remove(key);
            }
        }
    }
}
