package app.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Part of the stand-in server (see StandInServer): reads message ids out of the client's own id
 * tables, so that each table has one definition. The client's outbound tables map a class to its
 * id; its inbound tables hold, per connection state, 256 factories indexed by id.
 */
public final class Ids {
    private static final Map<String, Integer> CACHE = new ConcurrentHashMap<>();

    private Ids() {
    }

    /** The class that an outbound table gives the id, or null. */
    public static Class<?> classOf(Map<?, ?> table, int id) {
        for (Map.Entry<?, ?> entry : table.entrySet()) {
            if (((Integer) entry.getValue()) == id) {
                return (Class<?>) entry.getKey();
            }
        }
        return null;
    }

    /** The lowest id under which an inbound table accepts the class in the state; -1 when none. */
    public static int idOf(Map<?, ?> byState, Object state, Class<?> type) {
        return CACHE.computeIfAbsent(System.identityHashCode(byState) + "/" + state + "/" + type.getName(), key -> {
            Supplier<?>[] slots = (Supplier<?>[]) byState.get(state);
            for (int id = 0; id < slots.length; id++) {
                if (slots[id] != null && slots[id].get().getClass() == type) {
                    return id;
                }
            }
            return -1;
        });
    }
}
