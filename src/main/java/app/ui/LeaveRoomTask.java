/*
 * When run, closes the owner's HUD image frame if one is open, then sends a packet with the
 * owner's slot, -1 and 0.
 */
package app.ui;

public final class LeaveRoomTask implements Runnable {
	public final Task3 owner;
	public LeaveRoomTask(Task3 owner) {
		this.owner = owner;
	}
	@Override public void run() {
		final HudScreen hud = owner.game;
		if (hud.imageFrame != null) {
			hud.imageFrame.destroy();
			hud.imageFrame = null;
		}
		GameGlobals.versionInfo.sendPacketBytes(owner.slot, (byte)-1, (byte)0);
	}
}
