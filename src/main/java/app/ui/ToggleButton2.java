package app.ui;

/**
 * Toggle button wrapper. Exposes a {@link Toggle} whose value reflects
 * whether this button is the owner's currently selected option, a label view,
 * a slot for the decorated widget, and an optional click handler. Setting
 * the value to true selects this button through {@link ToggleGroup2#select}.
 */
public class ToggleButton2 extends OptionBase implements Toggle {
    public final ToggleGroup2 owner;

    public final TabButton2 labelBox;

    public Widget3 currentSlot;

    public Runnable onClick;

    public ToggleButton2(ToggleGroup2 owner) {
        this.owner = owner;
        this.labelBox = new TabButton2(this);
    }

    @Override
    public final boolean getValue() {
        // Selection is owned by the handler; this only compares identity.
        return this.owner.selected == this;
    }

    @Override
    public final void setValue(boolean active) {
        // Setting false does nothing; a button is deselected only by another being selected.
        if (active) {
            this.owner.select(this);
        }
    }

    public final void setSlot(Widget3 panel) {
        // Re-setting the same panel is a no-op, avoiding a remove and re-add.
        if (this.currentSlot != panel) {
            if (this.currentSlot != null) {
                this.owner.container.removeChild(this.currentSlot);
            }

            this.currentSlot = panel;
            if (panel != null) {
                // New panel is synced to the current selection and appended as the last child.
                panel.setChecked(this.getValue());
                this.owner.container.addChild(this.owner.container.getChildCount(), panel);
            }
        }
    }

    public final void setText(String text) {
        this.labelBox.setLabel(text);
    }

    public final void updateLabel(String text) {
        TabButton2 sign = this.labelBox;
        // Unlike setText, this assigns the text directly and invalidates for redraw.
        sign.assignText(text);
        sign.invalidate();
    }

    public final void setOnClick(Runnable callback) {
        this.onClick = callback;
    }
}
