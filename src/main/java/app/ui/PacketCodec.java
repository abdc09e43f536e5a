/*
 * Contract for writing a packet to a buffer and reading it back with its connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public interface PacketCodec {

	void write(ByteBuffer b);

	void read(ByteBuffer b, ClientConnection2 context);
}
