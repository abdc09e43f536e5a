/*
 * Outgoing message that writes the first and second key values as longs, then the kind byte, 17
 * bytes in that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LongPairMessage extends MessageHandler {
	public final CacheKey2 first;
	public final CacheKey2 second;
	public final byte kind;

	public LongPairMessage(byte kind, CacheKey2 first, CacheKey2 second) {
		this.first = first;
		this.second = second;
		this.kind = kind;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.putLong(first.value);
		buffer.putLong(second.value);
		buffer.put(kind);
	}
}
