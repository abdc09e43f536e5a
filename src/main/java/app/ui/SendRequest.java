package app.ui;

import java.nio.ByteBuffer;

/**
 * BrokerPanel's request for listed monsters (the listings' owner keys). The code doesn't give the
 * class nor its layout: the key count as a byte, then each key's 8 bytes in array order, as
 * PayloadEncoder writes keys.
 */
public final class SendRequest extends MessageHandler {
    public final CacheKey2[] owners;

    public SendRequest(CacheKey2[] owners) {
        this.owners = owners;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.put((byte) this.owners.length);
        for (CacheKey2 owner : this.owners) {
            buffer.putLong(owner.value);
        }
    }
}
