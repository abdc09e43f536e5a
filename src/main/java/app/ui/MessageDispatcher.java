/*
 * When run, sends a QueuedTask packet built from the owner's key over the global handler's
 * connection.
 */
package app.ui;

public final class MessageDispatcher implements Runnable {

	public final SortableItem owner;

	public MessageDispatcher(SortableItem owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		GameHandler ctx = GameGlobals.versionInfo;
		CacheKey2 key = this.owner.key;
		ctx.connection.sendPacket(new QueuedTask(key));
	}
}
