package app.ui;

/**
 * Sends the stored code and then turns the help window off.
 */
public final class DeferredSubmit implements Runnable {
	/**
	 * The code is stored at construction and sent unchanged when the task runs.
	 */
	public final short code;
	public final MenuFrame owner;

	public DeferredSubmit(MenuFrame owner, final short code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public final void run() {
		// The request is sent before the help window is closed.
		GameGlobals.versionInfo.connection.sendPacket(new SubmitRequest(this.code, false));
		this.owner.getClass();
		HudScreen.instance.toggleMenuFrame(false);
	}
}
