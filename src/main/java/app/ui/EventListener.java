package app.ui;

/**
 * Receives the events an actor (EvalContext) passes on; true means the event was handled.
 */
public interface EventListener {
    boolean handleEvent(PoolItem event);
}
