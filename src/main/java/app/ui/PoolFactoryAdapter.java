/*
 * Pool whose new objects come from the given supplier. When not given, the initial capacity
 * defaults to 16 and the maximum to 2147483647.
 */
package app.ui;

public final class PoolFactoryAdapter extends Factory2 {
    public final ValueSupplier factory;

    public PoolFactoryAdapter(ValueSupplier factory) {
        this(factory, 16, 2147483647);
    }

    public PoolFactoryAdapter(ValueSupplier factory, int initial) {
        this(factory, initial, 2147483647);
    }

    public PoolFactoryAdapter(ValueSupplier factory, int initial, int max) {
        super(initial, max);
        this.factory = factory;
    }

    @Override
    public final Object newObject() {
        return this.factory.get();
    }
}
