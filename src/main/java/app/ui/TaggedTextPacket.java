package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes one tag byte and then the string as Codec2 writes strings.
 */
public final class TaggedTextPacket extends MessageHandler {
    public final byte tag;
    public final String text;

    public TaggedTextPacket(byte tag, String text) {
        this.tag = tag;
        this.text = text;
    }

    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        buf.put(tag);
        Codec2.writeString(text, buf);
    }
}
