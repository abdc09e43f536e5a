package app.ui;

/**
 * One packet read from an IPC pipe (FilePacketReader): its opcode and its JSON body, none for a
 * close. The code doesn't give this class (its caller names it Packet, which is the ROM patch
 * packet elsewhere); its plainest form from that caller.
 */
public final class PipePacket {
	public final int opcode;
	public final PacketPayload payload;

	public PipePacket(int opcode, PacketPayload payload) {
		this.opcode = opcode;
		this.payload = payload;
	}

	@Override
	public String toString() {
		return "Pkt:" + this.opcode + (this.payload == null ? "" : this.payload.toString());
	}
}
