package app.ui;

/**
 * What a list box's entry display (ListBox) answers for, which the code names but doesn't give:
 * the list hands it the pointer events on the entry.
 */
public interface InputHandler {
    /** True when the event was used by the entry. */
    boolean handleClick(Event2 event);
}
