package app.ui;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The native pointers that Java objects hold (ReferenceCleanupThread): the live references, the
 * queue the collector enqueues them on, and how many references share each address. The code
 * doesn't give this class; its plainest form from that thread, the only reader. Nothing in the
 * code registers a pointer yet.
 */
public final class PointerRegistry {
    public static final Set<PointerReference> references = Collections.synchronizedSet(new HashSet<>());
    public static final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    /** Address -> AtomicInteger count of the references to it. */
    public static final HashMap<Long, java.util.concurrent.atomic.AtomicInteger> counts = new HashMap<>();
    public static boolean debug;

    private PointerRegistry() {
    }
}
