/*
 * Object pool whose create hook builds a new Chain; the constructor hands 10 and the callback to
 * ObjectPool.
 */
package app.ui;

public final class CdPool extends ObjectPool {
    public CdPool(PoolCallback handler) {
        super(10, handler);
    }

    @Override
    public final Object create() {
        return new Chain();
    }
}
