package app.ui;

/**
 * Measures text by its visible length and cuts it to a visible budget (MarkupTextTrimmer). The
 * code doesn't give this base; MarkupTextTrimmer named a widget class (NumberField) whose members
 * it doesn't override, so its base is this plain pair of methods.
 */
public abstract class TextTrimmer {
    public abstract String truncateToVisible(int maxVisible, String text);

    public abstract int visibleLength(String text);
}
