package app.ui;

/**
 * Marker type; it adds no members to Updatable.
 */
public interface UpdateHook extends Updatable {
}
