package app.ui;

/**
 * Factory for basic UI elements.
 */
public abstract class UiFactory {

    /**
     * Creates a label with the given text.
     * @param text Text string.
     */
    public static Label createLabel(ParentPanel parent, int layout, String text) {
        // Text is set after construction; the label is returned already attached to the given
        // parent.
        Label label = new Label(parent, layout);
        label.setText2(text);
        return label;
    }
}
