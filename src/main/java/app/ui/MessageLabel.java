package app.ui;

/**
 * ItemStateWidget's message text and timer label. The code doesn't give this class: a label that shows the message
 * and keeps the popup that holds it.
 */
public final class MessageLabel extends TextLabel {
    public final PopupPanel owner;

    /** ItemStateWidget's timer label (it names it KeyHandler): empty until the first tick. */
    public MessageLabel(PopupPanel owner) {
        this(owner, "");
    }

    public MessageLabel(PopupPanel owner, String message) {
        super(message);
        this.owner = owner;
    }
}
