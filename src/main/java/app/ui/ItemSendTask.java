package app.ui;

public final class ItemSendTask implements Runnable {
	public final StatsWindow owner;
	public final EpisodeInfo item;
	public final ActionSlot type;

	public ItemSendTask(StatsWindow owner, EpisodeInfo what, ActionSlot type) {
		this.owner = owner;
		this.item = what;
		this.type = type;
	}

	@Override
	public final void run() {
		// Sends the tournament key with the match index, then hides the owner's hotkeys.
		GameGlobals.versionInfo.connection.sendPacket(new CommandPacket(this.item.owner, this.type.typeId));
		this.owner.owner.setHotkeysVisible(false);
	}

}
