package app.ui;

import java.nio.ByteBuffer;

/**
 * The channel menu's choice (MenuFrame), which the code names but doesn't give: the id of the
 * entry picked, and whether it is one of the subtable records (true) or a listed item (false).
 * Wire layout: the id as a short, then one byte, 1 or 0.
 */
public final class SubmitRequest extends MessageHandler {
	public final short id;
	public final boolean record;

	public SubmitRequest(short id, boolean record) {
		this.id = id;
		this.record = record;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.putShort(this.id);
		buffer.put((byte) (this.record ? 1 : 0));
	}
}
