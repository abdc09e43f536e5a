package app.ui;

/**
 * The check box of MailWindow's send-with-attachments warning ("don't warn again"); the warning
 * reads and sets it through dismissBox and labels it with the box's text.
 */
public final class ConfirmSendModel extends Checkbox {
    public final Checkbox dismissBox = this;
}
