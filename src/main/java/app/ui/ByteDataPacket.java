package app.ui;

/**
 * Record holding a length-prefixed byte array that is passed on to the attachment's sender, if one is set.
 */
public final class ByteDataPacket extends BaseRecord {

	public byte[] payload;

	@Override
	public void read() {
		// The length is an unsigned 16-bit prefix, 0 to 65535; a short buffer makes get throw.
		final int length = this.reader.getShort() & 0xFFFF;
		final byte[] data = new byte[length];
		this.reader.get(data);
		this.payload = data;
	}

	@Override
	public void apply() {
		final ChunkSender writer = this.getAttachment().chunkSender;
		// With no sender attached, the payload is dropped.
		if (writer != null) {
			writer.write(this.payload);
		}
	}
}
