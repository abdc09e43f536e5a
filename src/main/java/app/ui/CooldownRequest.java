/*
 * Holds two bytes fixed at construction and writes them, first then second, into the outgoing
 * buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes two byte fields into the outgoing buffer.
 */
public final class CooldownRequest extends MessageHandler {

	public final byte first;
	public final byte second;

	public CooldownRequest(final byte first, final byte second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public void write(final ClientConnection2 conn, final ByteBuffer buf) {
		// Each put moves the buffer position one byte, so this order sets the layout.
		buf.put(this.first);
		buf.put(this.second);
	}
}
