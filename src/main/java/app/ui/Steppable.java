package app.ui;

/**
 * Interface for components with a ready state and a done state.
 */
public interface Steppable {
    /**
     * True when the component can be started.
     */
    boolean isReady();
    void start();
    void reset();
    /**
     * True once the component has finished.
     */
    boolean isDone();
}
