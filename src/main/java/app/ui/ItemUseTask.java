/*
 * When run, sends a SlotActionMessage with code 1 and the unit's key value over the connection.
 */
package app.ui;

public final class ItemUseTask implements Runnable {

	public final Unit item;

	public ItemUseTask(Unit item) {
		this.item = item;
	}

	@Override
	public final void run() {
		var screens = GameGlobals.versionInfo;
		CacheKey2 handle = item.getKey();
		screens.connection.sendPacket(new SlotActionMessage((byte) 1, handle.value));
	}
}
