package app.ui;

/**
 * The back button of the selection window (ChannelWidget): closes the window and answers 0, the
 * number that no button carries (the first button answers 1, the channels 2 and up).
 */
public final class ChannelBackListener implements Runnable {
    public final ChannelWidget session;

    public ChannelBackListener(ChannelWidget session) {
        this.session = session;
    }

    @Override
    public final void run() {
        HudScreen.instance.showSelectionWindow(false, session.mode, false, null, null);
        GameGlobals.versionInfo.sendPacket(session.mode, (byte) 0);
    }
}
