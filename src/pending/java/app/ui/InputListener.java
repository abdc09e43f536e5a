package app.ui;

/** A window or widget that takes the input events the root passes to it. */
public interface InputListener {
    /** True when the event was consumed. */
    boolean handleInput(Event2 event);
}
