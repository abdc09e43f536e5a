package app.ui;

/**
 * ItemStateWidget's message text. The code doesn't give this class: a label that shows the message
 * and keeps the popup that holds it.
 */
public final class MessageLabel extends TextLabel {
    public final PopupPanel owner;

    public MessageLabel(PopupPanel owner, String message) {
        super(message);
        this.owner = owner;
    }
}
