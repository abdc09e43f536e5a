/*
 * Outgoing message whose body is one tag byte followed by the text as Codec2.writeString encodes
 * it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TaggedString extends MessageHandler {

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.put(this.tag);
		Codec2.writeString(this.text, buffer);
	}

	public TaggedString(byte tag, String text) {
		this.tag = tag;
		this.text = text;
	}

	public final byte tag;

	public final String text;
}
