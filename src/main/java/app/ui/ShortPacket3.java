package app.ui;

import java.nio.ByteBuffer;

/**
 * A market search filter on one species or item (code 0); the broker shows its name in the search
 * field when a saved search is chosen (BrokerPanel.labelFor). The server applies it.
 */
public final class ShortPacket3 extends Command {
    public final short itemId;

    public ShortPacket3(short itemId) {
        super((byte) 0);
        this.itemId = itemId;
    }

    @Override
    public void write(ByteBuffer buffer) {
        buffer.put(this.kind);
        buffer.putShort(this.itemId);
    }
}
