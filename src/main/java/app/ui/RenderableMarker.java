/*
 * Interface with no methods; ClearPendingTask reads one from a holder.
 */
package app.ui;

public interface RenderableMarker {
}
