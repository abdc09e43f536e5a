package app.ui;

/**
 * Writes and reads a packet to and from a buffer; reading also gets the context.
 */
public interface PacketCodec {

	void write(PacketBuffer b);

	void read(PacketBuffer b, PacketContext context);
}
