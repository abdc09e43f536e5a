package app.ui;

/**
 * Contract for components that can be suspended and resumed.
 */
public interface Suspendable {
    /**
     * Suspends the component until resume is called.
     */
    void pause();
    void resume();
    /**
     * Releases the component's resources.
     */
    void dispose();
}
