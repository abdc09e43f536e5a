/*
 * Writes one fixed-size chunk of a file's buffer into an outgoing message: the file id, the whole
 * buffer length, the chunk length as a short, and then the chunk bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class FileChunkPacket extends MessageHandler {

	public final long fileId;
	public final ByteBuffer data;
	public final int chunkIndex;

	public FileChunkPacket(long paramLong, ByteBuffer data, int chunkIndex) {
		this.fileId = paramLong;
		this.data = data;
		this.chunkIndex = chunkIndex;
	}

	@Override
	public final void write(ClientConnection2 paramClientChannel, ByteBuffer out) {

		out.putLong(this.fileId);
		out.putInt(this.data.limit());

		// Chunks are 8000 bytes, so with limit 20000, chunk 2 starts at 16000 and takes min(4000,
		// 8000) = 4000 bytes.
		int chunkStart = this.chunkIndex * 8000;
		int chunkLength = Math.min(this.data.limit() - this.chunkIndex * 8000, 8000);

		out.putShort((short) chunkLength);
		// Working on a duplicate leaves the shared buffer's own position and limit untouched, so
		// other chunks can be cut from the same buffer.
		out.put(((ByteBuffer) this.data.duplicate().position(chunkStart).limit(chunkStart + chunkLength)).slice());

	}
	
}
