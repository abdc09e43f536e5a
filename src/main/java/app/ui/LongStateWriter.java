/*
 * Message writer whose payload is the state's long value. It is put into the buffer as eight bytes
 * at the buffer's current position, and the connection is not used.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LongStateWriter extends MessageHandler {
	public final CacheKey2 state;

	public LongStateWriter(CacheKey2 state) {
		this.state = state;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buf) {
		buf.putLong(this.state.value);
	}

}
