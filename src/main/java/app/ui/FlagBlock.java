/*
 * Writes four bytes: the tag, 1 or 0 for enabled, then size as a short; the constructor takes size
 * first, unlike the write order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FlagBlock extends MessageHandler {

	public final byte tag;
	public final boolean enabled;
	public final short size;

	public FlagBlock(short size, byte tag, boolean enabled) {
		this.tag = tag;
		this.enabled = enabled;
		this.size = size;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.put(tag);
		buffer.put((byte) (enabled ? 1 : 0));
		buffer.putShort(size);
	}
}
