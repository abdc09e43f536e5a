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
        // The box shows its context's on-state, as a Checkbox does (the theme's "selected").
        context.displayState.addListener(() -> this.animState.set(Checkbox.SELECTED, context.displayState.getValue()));
    }

    public final void toggle() {
        if (!this.context.locked) {
            this.context.displayState.setValue(!this.context.displayState.getValue());
        }
    }
}
