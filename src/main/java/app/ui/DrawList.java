package app.ui;

/**
 * The backend's name for a {@link Bag}.
 */
public class DrawList<T> extends Bag<T> {
    public DrawList() {
    }

    public DrawList(int capacity) {
        super(capacity);
    }

    @Deprecated
    public DrawList(Class arrayType) {
        super(arrayType);
    }

    @Deprecated
    public DrawList(boolean ordered, int capacity, Class arrayType) {
        super(ordered, capacity, arrayType);
    }

    public DrawList(Bag<? extends T> array) {
        super(array);
    }
}
