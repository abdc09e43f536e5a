/*
 * When run, sends the social window's edit-field text as a TextWriteOp over the client connection,
 * then clears the field and refreshes its shown text. An empty field sends nothing.
 */
package app.ui;

public final class PendingTextSender
implements Runnable {
    public final SocialWindow screen;

    public PendingTextSender(SocialWindow socialWindow) {
        this.screen = socialWindow;
    }

    @Override
    public final void run() {
        if (this.screen.fancyEditField.model.text.isEmpty()) {
            return;
        }
        GameClient client = GameGlobals.versionInfo;
        String text = this.screen.fancyEditField.model.text;
        client.connection.sendPacket(new TextWriteOp(text));
        this.screen.fancyEditField.setText("");
        this.screen.fancyFieldText.refresh();
    }
}
