package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes the channel code byte followed by the name string.
 */
public final class NamedPacket extends MessageHandler {
    public final Channels header;
    public final String name;

    public NamedPacket(Channels header, String name) {
        this.header = header;
        this.name = name;
    }

    @Override
    public final void write(ClientConnection2 con, ByteBuffer stream) {
        stream.put(this.header.code);
        // The encoding of the name is left to BufferStrings.
        Codec2.writeString(this.name, stream);
    }

}
