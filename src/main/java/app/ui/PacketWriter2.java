/*
 * Writes one message into a ByteBuffer in a fixed order: the header value, the kind byte, an
 * optional payload, and then the checksum and flags. A 0 or 1 byte marks whether a payload
 * follows. Only payload kinds 1 and 6 add fields after the payload's own kind byte; any other kind
 * writes that byte alone.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketWriter2 extends MessageHandler {

    public final CacheKey2 header;

    public final byte kind;

    public final Payload2 payload;

    public final short checksum;

    public final byte flags;

    public PacketWriter2(final CacheKey2 header,
            final byte kind,
            final Payload2 payload,
            final short checksum,
            final byte flags) {
        this.header = header;
        this.kind = kind;
        this.payload = payload;
        this.checksum = checksum;
        this.flags = flags;
    }

    @Override
    public final void write(final ClientConnection2 conn, final ByteBuffer buf) {
        buf.putLong(this.header.value);
        buf.put(this.kind);

        if (this.payload == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            final Payload2 pay = this.payload;
            buf.put(pay.kind);

            final byte type = pay.kind;
            if (type == 1) {
                final Nature weave = pay.owner;
                // A missing owner is still written, as -1, so the byte that comes next stays at
                // the same position.
                buf.put(weave == null ? (byte) -1 : weave.stateId);
                buf.put(pay.slotSize);

                // This length prefix is a single byte, followed by that many shorts.
                buf.put((byte) pay.offsets.length);
                for (final short word : pay.offsets) {buf.putShort(word);}

                final Layout layout = pay.entries;
                // This writes layout.count, not the slot array length. The reader's position stays
                // correct only if the loop below writes exactly count index/flag pairs.
                buf.put((byte) layout.count);
                final Object[] slots = layout.keys;
                final byte[] flags = layout.byteValues;

                // Walk the slots from the end, skipping empty and removed ones.
                for (int i = slots.length; i-- > 0; ) {
                    final Object slot = slots[i];
                    if (slot == Sentinels.EMPTY || slot == Sentinels.REMOVED) continue;
                    final byte flag = flags[i];
                    final Cell2 cell = (Cell2) slot;
                    buf.put(cell.index);
                    buf.put(flag);
                }
            } else if (type == 6) {
                buf.put(pay.flags);
            }
        }

        // The checksum and flags close every message, including one with no payload.
        buf.putShort(this.checksum);
        buf.put(this.flags);
    }
}
