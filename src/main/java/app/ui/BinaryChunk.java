/*
 * Writes a record into the buffer as its short type, the sprites owner's long value, then every
 * payload byte in order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BinaryChunk extends MessageHandler {

	public final ByteRecord data;

	public final short recordType;

	public BinaryChunk(short type, ByteRecord bytesRecord) {
		recordType = type;
		data = bytesRecord;
	}

	@Override
	public final void write(ClientConnection2 universalconnection, ByteBuffer bytebuffer) {
		bytebuffer.putShort(recordType);
		bytebuffer.putLong(data.sprites.owner.value);
		byte bytes[];
		// Copies one byte at a time; put throws if the buffer lacks room.
		for (int i = 0, j = (bytes = data.payload).length; i < j; bytebuffer.put(bytes[i]), i++)
			continue;
	}
}
