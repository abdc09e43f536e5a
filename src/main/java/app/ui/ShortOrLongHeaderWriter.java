/*
 * Writes a message body made of the kind code, a flag byte, a value and a trailing byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortOrLongHeaderWriter extends MessageHandler {
	public final EquipSlot kind;
	public final CacheKey2 anchor;
	public final short shortValue;
	public final byte tail;
	public final boolean useShort;

	public ShortOrLongHeaderWriter(EquipSlot kind, CacheKey2 handle, short value, byte field4, boolean writeShort) {
		this.kind = kind;
		anchor = handle;
		shortValue = value;
		tail = field4;
		useShort = writeShort;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.put(kind.code);
		// The flag tells the reader which form follows: 1 means a 2-byte short and 0 means the
		// anchor's 8-byte long, so the flag, value and tail take 4 or 10 bytes.
		buffer.put((byte) (useShort ? 1 : 0));
		if (useShort) {
			buffer.putShort(shortValue);
		} else {
			buffer.putLong(anchor.value);
		}

		buffer.put(tail);
	}
}
