/*
 * Message handler whose write adds nothing to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyBlock extends MessageHandler {

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
	}
}
