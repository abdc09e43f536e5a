package app.ui;

/**
 * AutoCompleteWindow's listener on its list: a double click on an entry takes it into the field,
 * as the enter key does. The code doesn't give the class; this is its form from that caller.
 */
public final class TextChangeListener implements EnumListener {
    public final AutoCompleteWindow window;

    public TextChangeListener(AutoCompleteWindow window) {
        this.window = window;
    }

    @Override
    public final void onEvent(Enum value) {
        if (value == ListAction.MOUSE_DOUBLE_CLICK) {
            this.window.acceptSelection();
        }
    }
}
