/*
 * A message whose write puts only its text into the buffer, through Codec2.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class UnblockRequest extends MessageHandler {
    /**
     * Set once by the constructor; each write sends the same text.
     */
    public final String text;

    public UnblockRequest(String text) {
        this.text = text;
    }

    @Override
    public void write(ClientConnection2 conn, ByteBuffer buf) {
        Codec2.writeString(text, buf);
    }
}
