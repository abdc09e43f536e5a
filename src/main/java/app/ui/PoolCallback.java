package app.ui;

/**
 * Told of each object a pool hands out.
 */
public interface PoolCallback {
    void onAcquired(Object item);
}
