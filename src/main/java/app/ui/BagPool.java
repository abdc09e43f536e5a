package app.ui;

/**
 * Pool of Bag objects, created with false and 100. The 16 goes to Factory2.
 */
public final class BagPool extends Factory2 {
    public BagPool() {
        super(16);
    }

    @Override
    public final Object newObject() {
        return new Bag(false, 100);
    }
}
