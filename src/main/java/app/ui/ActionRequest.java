package app.ui;

import java.nio.ByteBuffer;

/**
 * MonsterEncounterWidget's request on a link member's monster: the member's key, then the monster's
 * owner key. The code doesn't give this class.
 */
public final class ActionRequest extends MessageHandler {
	public final CacheKey2 target;
	public final CacheKey2 owner;

	public ActionRequest(CacheKey2 target, CacheKey2 owner) {
		this.target = target;
		this.owner = owner;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buf) {
		buf.putLong(this.target.value);
		buf.putLong(this.owner.value);
	}
}
