package app.ui;

import java.nio.ByteBuffer;

/**
 * AdvancedSearchDialog's request to drop a saved search from its slot (PacketWriter saves one):
 * the slot's id. The code doesn't give this class.
 */
public final class RemoveSlotPacket extends MessageHandler {
	public final byte slot;

	public RemoveSlotPacket(byte slot) {
		this.slot = slot;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buf) {
		buf.put(this.slot);
	}
}
