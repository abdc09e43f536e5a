/*
 * Keeps lists of Widget3 listeners keyed by their exact runtime class, so an instance is returned
 * only for its own class and never for a superclass.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Static registry of widgets grouped by their class.
 */
public final class EventRegistry {
    public static final ConcurrentHashMap listenersByType = new ConcurrentHashMap();

    public static ArrayList listenersFor(Class cls) {
        // Locks the same monitor as the synchronized register and unregister, and returns a copy,
        // so callers can iterate while others register.
        synchronized (instance) {
            List list = (List) listenersByType.computeIfAbsent(cls, _k -> new ArrayList());
            return new ArrayList(list);
        }
    }

    public static final EventRegistry instance = new EventRegistry();

    public final synchronized void register(Widget3 listener) {
        List list = (List) listenersByType.computeIfAbsent(listener.getClass(), _k -> new ArrayList());
        list.add(listener);
    }

    public final synchronized void unregister(Widget3 listener) {
        if (listenersByType.containsKey(listener.getClass())) {
            ((List) listenersByType.get(listener.getClass())).remove(listener);
        }
    }

}
