/*
 * Outgoing message whose whole body is its text, encoded into the buffer by Codec2.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class OpenItemPacket extends MessageHandler {
    public final String text;

    public OpenItemPacket(String text) {
        this.text = text;
    }

    @Override
    public void write(ClientConnection2 connection, ByteBuffer buffer) {
        Codec2.writeString(this.text, buffer);
    }
}
