package app.ui;

import java.nio.ByteBuffer;

/**
 * LinkStatusPage's request of the local player's own entry (its 2501 entry): the message id alone.
 * The code doesn't give this class.
 */
public final class NullBufferUploader extends MessageHandler {

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buf) {
	}
}
