/*
 * Message holding one string, which write encodes into the buffer with Codec2 and ignores the
 * connection.
 */
package app.ui;

import java.nio.ByteBuffer;

// Record that writes a single string.
public final class StringRecord extends  MessageHandler {
    public final String text;

    public StringRecord(String msg) {
        text = msg;
    }

    @Override
    public final void write(ClientConnection2 ns, ByteBuffer bbuf) {
        Codec2.writeString(text, bbuf);
    }
}
