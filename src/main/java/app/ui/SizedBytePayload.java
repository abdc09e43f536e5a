/*
 * Writes a tag byte, then one length byte, then the data bytes into the packet buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SizedBytePayload extends MessageHandler {

    public final byte[] data;
    public final byte tag;

    public SizedBytePayload(byte tag, byte[] data) {
        this.tag = tag;
        this.data = data;
    }

    @Override
    final public void write(ClientConnection2 connection, ByteBuffer packet) {
        packet.put(tag);
        // Only the low eight bits of the length are written: a length of 200 becomes -56, and 300
        // becomes 44.
        packet.put((byte) data.length);
        for (byte b : data) {
            packet.put(b);
        }
    }
}
