package app.ui;

import java.nio.ByteBuffer;

/**
 * The server's hello (type 1): a challenge and the server's signature over it. The signature must
 * verify with the connection's peer key; the client then answers with type 2 and, once that frame
 * is written, leaves CONNECTING.
 */
public final class ServerHelloPacket extends InboundPacket {
    public static final String ALGORITHM = "SHA256withECDSA";
    public byte[] challenge;
    public byte[] signature;

    @Override
    public final void readBody() {
        this.challenge = new byte[8];
        this.buffer.get(this.challenge);
        this.signature = new byte[this.buffer.get() & 0xFF];
        this.buffer.get(this.signature);
    }

    @Override
    public final void applyChanges() {
        if (this.connection.peerKey == null
                || !SignatureUtil.verifySignature(this.challenge, this.signature, this.connection.peerKey, ALGORITHM)) {
            this.connection.closeConnection();
            return;
        }
        this.connection.needsFlush = true;
        this.connection.enqueue(new Packet3(2) {
            @Override
            public void fill(ByteBuffer buffer) {
            }
        });
    }
}
