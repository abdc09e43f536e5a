/*
 * Exposes a region of a channel's buffer through decodeBuffer(), which calls the subclass's
 * prepare() first so that bufferOffset is set. For mapper type 3 with opcode 571 it checks four
 * marker bytes and, when all four match, XORs a strided run of bytes in a fresh copy, leaving the
 * channel buffer's contents unchanged.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Packet {
	// XOR mask applied to every eighth byte of the patched region
	public static final byte[] xorKey = new byte[132];

	public final RomCartridge session;
	public final short opcode;
	public final ByteSource2 channel;
	public int readOffset = 0;
	public int writeOffset = 0;
	public int length;
	public int bufferOffset;
	public int[] values;
	public int flags;

	public Packet(RomCartridge session, short opcode, ByteSource2 channel) {
		this.session = session;
		this.opcode = opcode;
		this.channel = channel;
	}

	public Packet(Packet other) {
		session = other.session;
		opcode = other.opcode;
		channel = other.channel;
		readOffset = other.readOffset;
		writeOffset = other.writeOffset;
		length = other.length;
		bufferOffset = other.bufferOffset;
		values = other.values;
		flags = other.flags;
	}

	public abstract void prepare();

	public final short getOpcode() {
		return opcode;
	}

	public final ByteSource2 getChannel() {
		return channel;
	}

	public final int getFlags() {
		return flags;
	}

	public final ByteBuffer decodeBuffer() {
		prepare();

		ByteBuffer buffer = channel.getBuffer(false);
		buffer.position(bufferOffset);

		if (session.getMapperType() == 3 && (int) opcode == 571) {
			ByteBuffer obtainFrame;

			buffer.position(bufferOffset + 25401);
			byte detect1 = buffer.get();
			// Each get() advances one byte, so skipping 7 more puts the markers at
			// bufferOffset+25401, +25409, +25417 and +25425.
			buffer.position(buffer.position() + 7);
			byte detect2 = buffer.get();
			buffer.position(buffer.position() + 7);
			byte detect3 = buffer.get();
			buffer.position(buffer.position() + 7);
			byte detect4 = buffer.get();

			if (detect1 == -120 && detect2 == 0
					&& detect3 == -128 && detect4 == 16) {
				// Rewinding to 0 copies the whole buffer up to its limit, so absolute offsets stay
				// the same in the copy.
				buffer.position(0);
				obtainFrame = ByteBuffer.allocate(buffer.limit())
						.order(buffer.order());
				obtainFrame.put(buffer);

				obtainFrame.position(bufferOffset + 25401);

				int index = 0;
				// With 132 key bytes and a stride of 8, the last patched byte sits at
				// bufferOffset+25401+131*8 = bufferOffset+26449.
				while (index < xorKey.length) {
					obtainFrame.put((byte) (obtainFrame.get(obtainFrame.position()) ^ xorKey[index]));
					obtainFrame.position(obtainFrame.position() + 7);
					index += 1;
				}
				buffer = obtainFrame;
			}

			// Callers start reading at bufferOffset whether or not the patch was applied.
			buffer.position(bufferOffset);
		}

		return buffer;
	}
}
