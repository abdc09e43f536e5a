package app.ui;

/**
 * What an EmptyLogListener is made for; it keeps it and calls nothing on it. The code doesn't
 * give this type or any member of it.
 */
public interface LogTarget {
}
