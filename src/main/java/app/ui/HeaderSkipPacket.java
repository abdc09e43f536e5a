/*
 * Moves a buffer's position past a 12-byte header and keeps none of it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class HeaderSkipPacket extends BufferProcessor {
	@Override
	public final void processBuffer(ByteBuffer buf) {
		// skips the header fields
		buf.getShort();
		buf.getShort();
		buf.get();
		buf.get();
		buf.get();
		// Steps over the last five bytes; if this passes the limit, position throws
		// IllegalArgumentException.
		buf.position(buf.position() + 5);
	}
}
