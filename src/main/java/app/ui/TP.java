package app.ui;

import java.nio.ByteBuffer;

/**
 * LinkStatusPage's request about a link member (its context menu's 2500 entry): the member's key.
 * The code doesn't give this class; it writes the key as LongStateWriter does.
 */
public final class TP extends MessageHandler {
	public final CacheKey2 member;

	public TP(CacheKey2 member) {
		this.member = member;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buf) {
		buf.putLong(this.member.value);
	}
}
