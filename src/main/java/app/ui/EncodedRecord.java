/*
 * Message carrying one short and two bytes, written as four bytes: the short first, then firstByte
 * and secondByte, in the buffer's current byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EncodedRecord extends MessageHandler {
	public final short shortValue;
	public final byte firstByte;
	public final byte secondByte;

	public EncodedRecord(byte initialState, byte secondState, short functionId) {
		shortValue = functionId;
		firstByte = initialState;
		secondByte = secondState;
	}

	@Override
	public final void write(ClientConnection2 player, ByteBuffer output) {
		output.putShort(shortValue);
		output.put(firstByte);
		output.put(secondByte);
	}
}
