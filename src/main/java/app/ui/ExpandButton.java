package app.ui;

/**
 * The open/close button of a CollapsibleMenu: a click flips the boolean it is bound to. The code
 * names it ToggleButton, which is another, unrelated class; it doesn't give this one.
 */
public final class ExpandButton extends Button {
    public BooleanValue state;

    public ExpandButton() {
        setOnClick(this::toggle);
    }

    public final void bind(BooleanValue state) {
        this.state = state;
    }

    public final void toggle() {
        if (this.state != null) {
            this.state.setValue(!this.state.value);
        }
    }
}
