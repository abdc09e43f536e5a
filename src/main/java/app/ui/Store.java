package app.ui;

/** The store that a StoreHolder holds; the code calls nothing on it and doesn't give it. */
public interface Store {
}
