package app.ui;

import java.nio.ByteBuffer;

/**
 * A price bound of a market search: kind 9 the lowest price, kind 10 the highest. Of several
 * highest-price bounds only the lowest is kept (PacketCodecs compares getPriority), and "only
 * what I can afford" adds one at the player's money. Prices are checked by the server.
 */
public final class IntPacket extends Command {
    public final int value;

    public IntPacket(int value, byte kind) {
        super(kind);
        this.value = value;
    }

    @Override
    public int getPriority() {
        return this.value;
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.putInt(this.value);
    }
}
