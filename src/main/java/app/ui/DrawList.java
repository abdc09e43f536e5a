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

    /** SceneInitTask's form: a scene's background goes before what is drawn already (first), or after it. */
    public void insert(T value, boolean first) {
        if (first) {
            insert(0, value);
        } else {
            add(value);
        }
    }
}
