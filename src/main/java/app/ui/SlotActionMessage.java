package app.ui;

import java.nio.ByteBuffer;

/**
 * The party frame's slot actions (PartyFrame): the action byte, then its value (0: a slot index,
 * 1: a monster's id, 2: none). The callers pass a long for the value, so it goes out as 8 bytes.
 */
public final class SlotActionMessage extends MessageHandler {

    public final byte first;
    public final long second;

    public SlotActionMessage(byte a, long b) {
        this.first = a;
        this.second = b;
    }

    @Override
    public final void write(ClientConnection2 client, ByteBuffer buf) {
        buf.put(this.first);
        buf.putLong(this.second);
    }
}
