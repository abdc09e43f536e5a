/*
 * Message that writes its short code and then one byte, 1 when enabled and 0 otherwise, into the
 * buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FlagPacket2 extends MessageHandler {
	public final short code;
	public final boolean enabled;

	public FlagPacket2(short code, boolean enabled) {
		this.code = code;
		this.enabled = enabled;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.putShort(code);
		buffer.put((byte) (enabled ? 1 : 0));
	}

}
