/*
 * Serializes a tile layer's state behind a tag: the short tag, the layer owner's long value, the
 * mapping's state byte, then every code as a short.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ConfirmPacket extends MessageHandler {
	public final short tag;
	public final TileLayer state;

	public ConfirmPacket(final short tag, final TileLayer state) {
		this.tag = tag;
		this.state = state;
	}

	@Override
	public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
		byteBuffer.putShort(this.tag);
		byteBuffer.putLong(this.state.layer.owner.value);
		byteBuffer.put(this.state.mapping.stateId);
		final short[] codes = this.state.codes;
		int i = 0;
		// No length goes before the codes; each takes two bytes.
		while (i < codes.length) {
			byteBuffer.putShort(codes[i]);
			++i;
		}
	}
}
