package app.ui;

/**
 * Creates the backing arrays of a {@link Bag} or an {@link ArrayMap}.
 */
public interface ArrayFactory {
    Object get(int size);

    static ArrayFactory defaultFactory() {
        return Object[]::new;
    }
}
