package app.ui;

/**
 * GameClient's event bus (the field eventBus). The code doesn't give this class's own behaviour:
 * nothing in the program posts to it or listens on it, so it holds nothing.
 */
public final class EventBus {
}
