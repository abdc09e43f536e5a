/*
 * Marker interface that adds nothing beyond Dispatcher.
 */
package app.ui;

public interface LayoutElement extends Dispatcher {
}
