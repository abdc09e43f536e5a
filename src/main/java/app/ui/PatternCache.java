package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The list patterns ListPatternFactory has built, by locale and width ("en:unit-short"). The code
 * doesn't give the class; it holds the two calls MixedUnitFormatter makes.
 */
public final class PatternCache {
    public final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();

    public Object get(Object key) {
        return this.entries.get(key);
    }

    public void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
