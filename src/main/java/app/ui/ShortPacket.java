package app.ui;

import java.nio.ByteBuffer;

/** A market search filter on one id chosen from a list (code 16); the server applies it. */
public final class ShortPacket extends Command {
    public final short value;

    public ShortPacket(short value) {
        super((byte) 16);
        this.value = value;
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.putShort(this.value);
    }
}
