package app.ui;

public final class DisconnectTask2 implements Runnable {
	public final ChannelWidget session;

	public DisconnectTask2(ChannelWidget serverDisplay) {
		session = serverDisplay;
	}

	@Override
	public final void run() {
		// The window call runs first, then version info is applied for the same session mode.
		HudScreen.instance.showSelectionWindow(false, session.mode, false, null, null);
		GameGlobals.versionInfo.apply(session.mode, (byte) 1);
	}
}
