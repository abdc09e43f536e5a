package app.ui;

/**
 * Factory for basic UI elements.
 */
public abstract class UiFactory {

    /**
     * Creates a label with the given text.
     * @param text Text string.
     */
    public static TextLabel createLabel(AnimationState parent, int layout, String text) {
        // Text is set after construction; the label shares the given animation state.
        TextLabel label = new TextLabel(parent, layout);
        label.setText2(text);
        return label;
    }
}
