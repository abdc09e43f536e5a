/*
 * A message handler whose write accepts a payload and discards it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteBufferSink extends MessageHandler {
	public ByteBufferSink() {}
	
	@Override
	public final void write(final ClientConnection2 connection, final ByteBuffer payload) {
	}
}
