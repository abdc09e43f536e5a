package app.ui;

import java.nio.ByteBuffer;

/** Writes a string into the outgoing buffer. */
public final class StringWriteTask extends MessageHandler {
	public final String text;

	/**
	 * The text is only kept here and encoded later, when the message is written.
	 */
	public StringWriteTask (String text) {
		this.text = text;
	}

	@Override
	public void write (ClientConnection2 con, ByteBuffer buffer) {
		Codec2.writeString(text, buffer);
	}
}
