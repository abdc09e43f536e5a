package app.ui;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The named markers the log calls take (ClientSettings marks a broken profile FATAL): one
 * NamedMarker per name, made on first use.
 */
public final class Markers {
    public static final ConcurrentHashMap markers = new ConcurrentHashMap();

    public static NamedMarker get(String name) {
        return (NamedMarker) markers.computeIfAbsent(name, key -> new NamedMarker((String) key));
    }
}
