package app.ui;

/**
 * The labelled button that TabButton2 extends (there under the name ButtonWidget, which is another
 * class here): clicking it turns its toggle on. The code doesn't give this class: its plainest form
 * from TabButton2 and ToggleButton2, theme name getType(), sizes measured from the text.
 */
public class LabelToggleButton extends Button {
    public final Toggle toggle;

    public LabelToggleButton(Toggle toggle) {
        this.toggle = toggle;
        setOnClick(() -> toggle.setValue(true));
    }

    /** The theme name; TabButton2 gives its own. */
    public String getType() {
        return super.getWidgetType();
    }

    @Override
    public String getWidgetType() {
        return getType();
    }

    /** Lays the children out; the render context isn't needed for it. */
    public void layoutChildren(RenderContext2 context) {
        layoutChildren();
    }

    public final int measureWidth() {
        return getPrefWidth();
    }

    public final int measureHeight() {
        return getPrefHeight();
    }

    /** Sets the text and redraws it (ToggleButton2.updateLabel). */
    public final void assignText(String text) {
        setText(text);
    }
}
