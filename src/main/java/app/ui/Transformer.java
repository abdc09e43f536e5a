/*
 * Per-key memoizing cache: getOrCompute returns a cached value or computes one with the abstract
 * compute and stores it. Entries are either plain values or Producer wrappers, SoftValueHolder for
 * a non-null result and Producer.EMPTY_INSTANCE for null. putIfAbsent settles races between
 * threads so that the first stored entry wins.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public abstract class Transformer {
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public abstract Object compute(Object key, Object argument);

    /** getOrCompute under the name BundleHandler's callers use. */
    public final Object lookup(Object key, Object argument) {
        return getOrCompute(key, argument);
    }

    public final Object getOrCompute(Object key, Object argument) {
        Object cached = this.cache.get(key);
        if (cached != null) {
            if (!(cached instanceof Producer)) {
                return cached;
            }
            Producer producer = (Producer) cached;
            // A NullDefaultValue entry yields null without computing anything.
            if (producer instanceof NullDefaultValue) {
                return null;
            }
            Object produce = producer.produce();
            // When the producer has no value, the result is recomputed and passed through
            // transform.
            return produce != null ? produce : producer.transform(compute(key, argument));
        }
        Object computedValue = compute(key, argument);
        Producer holder = computedValue != null ? new SoftValueHolder(computedValue) : Producer.EMPTY_INSTANCE;
        Object putIfAbsent = this.cache.putIfAbsent(key, holder);
        // null from putIfAbsent means this call's holder was stored.
        if (putIfAbsent == null) {
            return computedValue;
        }
        if (!(putIfAbsent instanceof Producer)) {
            return putIfAbsent;
        }
        // Another thread stored an entry first, and that entry decides what is returned.
        return ((Producer) putIfAbsent).transform(computedValue);
    }
}
