package app.ui;

/**
 * Gives no behaviour of its own; the library's Graphics interface that it stood for is served for
 * WindowGraphics by LibraryGraphics.
 */
public abstract class AbstractTask {
}
