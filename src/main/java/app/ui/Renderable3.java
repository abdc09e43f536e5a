package app.ui;

/**
 * A text model: its elements in order (TownMapLabel). The code doesn't give this type; its
 * callers only iterate it.
 */
public interface Renderable3 extends Iterable {
}
