package app.ui;

/**
 * GameClient's event bus (the field eventBus). The code doesn't give this class's own behaviour:
 * only SelectableNode posts to it (a slot's change event) and nothing listens on it, so it runs
 * the event at once and holds nothing.
 */
public final class EventBus {
    /** SelectableNode tells a slot's binding that its card changed so; an unset event is nobody's. */
    public static void dispatch(Runnable event) {
        if (event != null) {
            event.run();
        }
    }
}
