package app.ui;

/** A text that TypewriterText holds back until the one shown has finished. */
public final class PendingText {
    public final String text;

    public PendingText(String text) {
        this.text = text;
    }
}
