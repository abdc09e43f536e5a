package app.ui;

/**
 * The check box of a LabelPanel: a click flips its context's on-state unless the context is
 * locked. The code doesn't give this class; written from LabelPanel, the plainest Button.
 */
public final class ContentView extends Button {
    public final ScreenContext context;

    public ContentView(ScreenContext context) {
        this.context = context;
        setStyleName("checkbox");
        setOnClick(this::toggle);
    }

    public final void toggle() {
        if (!this.context.locked) {
            this.context.displayState.setValue(!this.context.displayState.getValue());
        }
    }
}
