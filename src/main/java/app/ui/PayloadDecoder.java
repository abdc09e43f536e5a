package app.ui;

/**
 * The text of a pipe packet's JSON body, waiting to be parsed into a PacketPayload, with the
 * parse settings (RenderFlags). The code doesn't give this class; its plainest form from
 * FilePacketReader.
 */
public final class PayloadDecoder {
	public final String text;
	public final RenderFlags flags;

	public PayloadDecoder(String text, RenderFlags flags) {
		this.text = text;
		this.flags = flags;
	}
}
