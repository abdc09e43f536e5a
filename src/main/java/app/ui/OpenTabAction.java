/*
 * Outgoing message with an empty body: write adds no bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class OpenTabAction extends MessageHandler {
	@Override
	public final void write(final ClientConnection2 connection, final ByteBuffer in) {
	}
}
