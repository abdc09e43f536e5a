package app.ui;

/**
 * The row ConfirmDialog2 shows its message in: the offer's name and two buttons that its focus chain
 * runs through. The code doesn't give it; plainest form from that caller (what the flag means isn't
 * given: here it attaches the buttons).
 */
public class MessageView extends Widget3 {
    public final Message3 message;
    public final TextLabel label;
    public final Button primaryButton = new Button();
    public final Button secondaryButton = new Button();

    public MessageView(Message3 message, boolean showButtons) {
        this.message = message;
        this.label = new TextLabel(message.displayName());
        this.addChild(this.label);
        if (showButtons) {
            this.addChild(this.primaryButton);
            this.addChild(this.secondaryButton);
        }
    }
}
