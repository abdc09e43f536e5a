package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A shared string table; XhtmlDocument takes it while reading attributes but puts nothing in it.
 * The code doesn't give this class or what it keeps: it is an empty map.
 */
public final class StringCache {
    public static final ConcurrentHashMap ENTRIES = new ConcurrentHashMap();

    private StringCache() {
    }
}
