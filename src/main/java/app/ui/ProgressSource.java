package app.ui;

/**
 * What a StateProvider queue entry waits on: it is finished once the source is complete. The code
 * doesn't give the type; it has the one method its caller uses.
 */
public interface ProgressSource {
    boolean isComplete();
}
