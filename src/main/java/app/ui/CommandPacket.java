/*
 * Outgoing packet in three forms chosen by the constructor: an int, a key with a short, or the
 * command code alone.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CommandPacket extends BufferWriter {
	public final Mode2 command;
	public CacheKey2 key = CacheKey2.ZERO;
	public int value;
	public short extra;

	public CommandPacket(CacheKey2 key, short amount) {
		this.command = Mode2.ONE;
		this.key = key;
		this.extra = amount;
	}

	public CommandPacket(int value) {
		this.command = Mode2.ZERO;
		this.value = value;
	}

	public CommandPacket() {
		super();
		this.command = Mode2.TWO;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer b) {
		// The code byte always goes first; case 1 then adds the 4-byte int, case 2 the 8-byte key
		// value and the 2-byte short.
		b.put(this.command.code);
		// Mode2 is no enum: the switch goes through its switch map (ZERO 1, ONE 2, TWO 3).
		switch (ModeSwitchMap.ordinalMap[this.command.level]) {
			case 1 -> b.putInt(this.value);
			case 2 -> {
				b.putLong(this.key.value);
				b.putShort(this.extra);
			}
			default -> {}
		}
	}

}
