package app.ui;

/**
 * Keeps messages by their code
 */
public final class MessageWriter {

	public final IntMap writer;
	/**
	 * Instance field despite its constant-style name; each writer gets its own empty array.
	 */
	public final byte[] EMPTY_BYTES = new byte[0];
	public boolean closed;

	public MessageWriter() {
		writer = new IntMap();
		closed = false;
	}

	/**
	 * Stores the message under the given code
	 *
	 * @param opCode The code to store the message under
	 * @param message The message to store, kept as "null" when null
	 */
	public final void writeMessage(byte opCode, String message) {
		// Null is stored as the text "null" so lookups never return null for a written code.
		if (message == null) message = "null";

		// A repeated code replaces the earlier message.
		writer.put(opCode, message);
	}

}
