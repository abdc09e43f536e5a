package app.ui;

/**
 * The code doesn't give this class: the store NodeList2 makes with each list. Nothing reads it,
 * so it holds nothing.
 */
public final class ItemStore {
}
