package app.ui;

/**
 * Provides insets.
 */
public interface Providable {
    /**
     * Returns the insets this provider supplies.
     */
    Insets provide();
}
