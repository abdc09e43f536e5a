/*
 * Writes pairs of party slots into a message buffer: a count byte, then for each index the source
 * slot's code byte and short value followed by the target's, so n pairs take 1 + 6n bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PairTableWriter
extends MessageHandler {
	public final PartySlot[] sourceEntries;
	public final PartySlot[] targetEntries;

	public PairTableWriter(PartySlot[] sourceEntries, PartySlot[] targetEntries) {
		this.sourceEntries = sourceEntries;
		this.targetEntries = targetEntries;
	}

	@Override
	public final void write(ClientConnection2 connection, ByteBuffer byteBuffer) {
		// Only the low eight bits of the length are written, and targetEntries needs at least as
		// many entries as sourceEntries.
		byteBuffer.put((byte) this.sourceEntries.length);
		int n2 = 0;
		while (n2 < this.sourceEntries.length) {
			byteBuffer.put(this.sourceEntries[n2].getSpec().code).putShort(this.sourceEntries[n2].getValue());
			byteBuffer.put(this.targetEntries[n2].getSpec().code).putShort(this.targetEntries[n2].getValue());
			++n2;
		}
	}
}
