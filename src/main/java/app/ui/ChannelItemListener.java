package app.ui;

/**
 * A channel button of the selection window (ChannelWidget): closes the window and answers with the
 * label's number (2 and up, in the server's order), as DisconnectTask2 answers 1 for the first
 * button.
 */
public final class ChannelItemListener implements Runnable {
    public final ChannelWidget session;
    public final Label label;

    public ChannelItemListener(ChannelWidget session, Label label) {
        this.session = session;
        this.label = label;
    }

    @Override
    public final void run() {
        HudScreen.instance.showSelectionWindow(false, session.mode, false, null, null);
        GameGlobals.versionInfo.sendPacket(session.mode, label.priority);
    }
}
