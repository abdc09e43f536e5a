/*
 * Message writing, in order, a tag byte, the header flag, the owner value, a short size, a
 * one-byte entry count, then each command's own encoding.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntryBlock extends MessageHandler {

	public final byte tag;
	public final BlendFactor header;
	public final SortKey owner;
	public final short size;
	public final Command[] entries;

	public EntryBlock(byte tag, BlendFactor header, SortKey owner, short size, Command[] entries) {
		this.tag = tag;
		this.header = header;
		this.owner = owner;
		this.size = size;
		this.entries = entries;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer buffer) {
		buffer.put(tag);
		buffer.put(header.flag);
		buffer.put(owner.value);
		// putShort follows the buffer's current byte order, which the caller sets.
		buffer.putShort(size);
		buffer.put((byte) entries.length);
		for (Command command : entries) {
			command.write(buffer);
		}
	}
}
