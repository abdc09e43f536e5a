package app.ui;

/**
 * Values stored under int keys.
 */
public interface IndexedStore {
    int size();

    boolean isSet(int key);

    Object get(int key);

    Object put(int key, Object value);
}
