package app.ui;

/**
 * Interface for UI elements that can be enabled or disabled.
 */
public interface Toggleable {
    /**
     * Turns the element on when true, off when false.
     */
    void setEnabled(boolean enabled);
}
