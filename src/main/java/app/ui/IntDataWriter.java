/*
 * Message handler that writes its one fixed int into the outgoing buffer, in the buffer's byte
 * order, without using the connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IntDataWriter extends MessageHandler {
    public final int value;

    public IntDataWriter(int value) {
	this.value = value;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buf) {
	buf.putInt(value);
    }
}
