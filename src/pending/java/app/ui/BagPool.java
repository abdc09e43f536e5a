package app.ui;

/**
 * Pool of Bag objects, created with false and 100. The 16 goes to ObjectPool.
 */
public final class BagPool extends ObjectPool {
    public BagPool() {
        super(16);
    }

    @Override
    public final Object newObject() {
        return new Bag(false, 100);
    }
}
