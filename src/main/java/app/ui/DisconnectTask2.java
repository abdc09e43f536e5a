package app.ui;

public final class DisconnectTask2 implements Runnable {
	public final ChannelWidget session;

	public DisconnectTask2(ChannelWidget serverDisplay) {
		session = serverDisplay;
	}

	@Override
	public final void run() {
		// The window call runs first, then the selection is answered with 1 (the first button; the
		// channel labels are numbered from 2).
		HudScreen.instance.showSelectionWindow(false, session.mode, false, null, null);
		GameGlobals.versionInfo.sendPacket(session.mode, (byte) 1);
	}
}
