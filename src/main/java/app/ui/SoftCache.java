/*
 * Keeps a synchronized key-value map behind a SoftReference, so the garbage collector may drop the
 * whole map under memory pressure. After that, reads return null until the next put creates a
 * fresh, empty map.
 */
package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SoftCache {
    public volatile SoftReference cacheRef = null;

    public SoftCache() {
    }

    public final Object getCached(Object key) {
        // The volatile field is read once into a local, so the null check and the get act on the
        // same reference.
        Reference ref = cacheRef;
        if(ref != null) {
            Map cache = (Map)ref.get();
            if(cache != null) {
                return cache.get(key);
            }
        }
        return null;
    }

    public final void putCached(Object key, Object value) {
        Reference ref = cacheRef;
        Map cache = null;
        if(ref != null) {
            cache = (Map)ref.get();
        }

        // A cleared or never-created map is replaced with a new one, so any entries held before
        // the clearing are gone.
        if(cache == null) {
            cache = Collections.synchronizedMap(new HashMap(16));
            cacheRef = new SoftReference(cache);
        }

        ((Map)cache).put(key, value);
    }
}
