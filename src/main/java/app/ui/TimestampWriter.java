/*
 * Writes the key's value into the buffer as one 8-byte long, in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TimestampWriter extends MessageHandler {
	public final CacheKey2 key;

	public TimestampWriter(CacheKey2 key) {
		this.key = key;
	}

	@Override
	public final void write(ClientConnection2 u, ByteBuffer buffer) {
		buffer.putLong(this.key.value);
	}
}
