/*
 * Reads packets from a file opened for reading and writing, polling every 50 ms while no unread
 * bytes remain and state is 3. State 5 throws, state 4 yields a packet with id 3 and no payload.
 * Otherwise it reads a type index, maps it to a packet id through IndexTable, reads a length and
 * that many bytes, and wraps the bytes, decoded as a string, in a payload.
 */
package app.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

import lombok.SneakyThrows;

public final class FilePacketReader extends PipeReader {

	public static final Logger2 LOGGER = LogFactory.getLogger(FilePacketReader.class);
	public final RandomAccessFile file;

	public FilePacketReader(ReaderContext context, HashMap map, String path) {
		super(context, map);

		try {
			this.file = new RandomAccessFile(path, "rw");
		} catch (FileNotFoundException e) {
			// The checked exception is wrapped, so construction fails unchecked when the file
			// can't be opened.
			throw new RuntimeException(e);
		}
	}

	@Override
	@SneakyThrows
	public final PipePacket readPacket() {
		// wait until the file has data or the state changes
		while (this.file.length() <= this.file.getFilePointer() && this.state == 3) {
			try {
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				// The interrupt flag is restored before rethrowing as an I/O error.
				Thread.currentThread().interrupt();
				throw new InterruptedIOException("Interrupted while waiting for data");
			}
		}

		if (this.state == 5) {
			throw new IOException("Disconnected!");
		} else if (this.state == 4) {
			return new PipePacket(3, (PacketPayload) null);
		} else {
			// packet type index, then length-prefixed body, both little-endian
			int typeIndex = Integer.reverseBytes(this.file.readInt());
			if (typeIndex < 0 || typeIndex >= IndexTable.copyFirst(5).length) {
				throw new IOException("Invalid packet type: " + typeIndex);
			}
			int packetId = IndexTable.copyFirst(5)[typeIndex];
			int length = Integer.reverseBytes(this.file.readInt());
			// Negative lengths and lengths beyond the remaining bytes are rejected before the
			// buffer is allocated.
			if (length < 0 || length > this.file.length() - this.file.getFilePointer()) {
				throw new IOException("Invalid packet length: " + length);
			}
			byte[] data = new byte[length];
			this.file.readFully(data);
			RenderFlags flags = new RenderFlags();
			PipePacket packet = new PipePacket(
					packetId,
					new PacketPayload(new PayloadDecoder(new String(data), flags), flags));
			LOGGER.info(String.format("Received packet: %s", packet.toString()));
			return packet;
		}
	}
}
