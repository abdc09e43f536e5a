/*
 * Sends a SubmitRequest with the stored volume and true over the game connection, then calls
 * toggleMenuFrame(false) on the HUD.
 */
package app.ui;

public final class VolumeUpdateTask implements Runnable {

	public final MenuFrame owner;
	public final short volume;

	public VolumeUpdateTask(MenuFrame owner, short volume) {
		this.owner = owner;
		this.volume = volume;
	}

	public final void run() {
		// Send volume update to server
		GameGlobals.versionInfo.connection.sendPacket(new SubmitRequest(volume, true));
		// Throws NullPointerException if owner is null, before the menu frame is toggled.
		owner.getClass();
		HudScreen.instance.toggleMenuFrame(false);
	}
}
