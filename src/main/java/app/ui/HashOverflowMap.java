package app.ui;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Where SoftIntCache keeps its entries once its 32 sorted slots are full: the same rules as the
 * slots (an entry already there wins, one stored with a size of 24 or more is held softly, and a
 * cleared soft entry is replaced). The code doesn't give this class; plainest form from its
 * caller, a hash map keyed by the packed key (the key layout it is built with isn't needed then).
 */
public final class HashOverflowMap {
    public final int encoding;
    public final int shift;
    public final HashMap<Integer, Object> entries = new HashMap<>();

    public HashOverflowMap(int encoding, int shift) {
        this.encoding = encoding;
        this.shift = shift;
    }

    /** The stored value or its SoftReference, or null. */
    public final Object lookup(int key) {
        return entries.get(key);
    }

    /** Stores item unless the key holds a live value, and returns what the key holds after. */
    public final Object store(int key, int size, Object item) {
        Object existing = entries.get(key);
        if (existing != null) {
            if (!(existing instanceof SoftReference)) {
                return existing;
            }
            Object held = ((SoftReference) existing).get();
            if (held != null) {
                return held;
            }
        }
        entries.put(key, size >= 24 ? new SoftReference(item) : item);
        return item;
    }
}
