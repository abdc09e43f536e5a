/*
 * A message handler whose write takes a connection and a buffer and does nothing with either.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteBufferWriter extends MessageHandler {
	@Override
	public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
	}
}
