package app.ui;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Pools of reusable objects, one for each registered class (the stage's events, an actor's scratch
 * lists). A class must be registered before it is obtained; a freed object goes back to the pool of
 * its own class and is reset there if it is Poolable.
 */
public final class PoolRegistry {
    public final HashMap<Class<?>, Factory2> pools = new HashMap<>();

    public final void register(Class<?> type, Supplier<?> factory) {
        this.pools.put(type, new Factory2() {
            @Override
            public Object newObject() {
                return factory.get();
            }
        });
    }

    public final Object obtain(Class<?> type) {
        Factory2 pool = this.pools.get(type);
        if (pool == null) {
            throw new IllegalArgumentException("No pool registered for " + type.getName());
        }
        return pool.obtain();
    }

    public final void free(Object object) {
        Factory2 pool = this.pools.get(object.getClass());
        if (pool == null) {
            throw new IllegalArgumentException("No pool registered for " + object.getClass().getName());
        }
        pool.free(object);
    }
}
