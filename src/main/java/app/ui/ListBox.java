/*
 * Clipped text widget in the "display" style that turns click events into list actions for its
 * listeners. handleEvent always updates hover first. It then tries handleClick, unless the event
 * is already handled, and falls back to TextWidget handling only when handleClick declines.
 */
package app.ui;

public class ListBox extends TextWidget implements InputHandler {
    public static final InternedName SELECTED;
    public static final InternedName EMPTY;
    public boolean multiSelect;
    public EnumListener[] listeners;

    @Override
    public String getWidgetType() {
        return "listboxlabel";
    }

    static {
        SELECTED = InternedName.intern("selected");
        EMPTY = InternedName.intern("empty");
    }

    public ListBox() {
        this.setClip(true);
        this.setStyleName("display");
    }

    public boolean handleClick(Event2 event) {
        // Result 2 sends MOUSE_CLICK only in single-select mode. Result 4 sends MOUSE_DOUBLE_CLICK
        // only in multi-select mode with a click count of 2. Both results count as handled even
        // when nothing is sent.
        switch (IndexTable.decrementChecked(event.type)) {
        case 2:
            if (!this.multiSelect) {
                CallbackArrays.dispatch(this.listeners, ListAction.MOUSE_CLICK);
            }

            return true;
        case 4:
            if (this.multiSelect && event.clickCount == 2) {
                CallbackArrays.dispatch(this.listeners, ListAction.MOUSE_DOUBLE_CLICK);
            }

            return true;
        default:
            return false;
        }
    }

    @Override
    public final boolean handleEvent(Event2 event) {
        this.updateHover(event);
        if (!event.handled && this.handleClick(event)) {
            return true;
        } else {
            // When the superclass declines, the result is whether the event was consumed.
            return super.handleEvent(event) ? true : event.isConsumed();
        }
    }
}
