package app.ui;

import java.nio.ByteBuffer;

/**
 * A chat line sent on the game connection (GameClient.handleChatCommand): the channel code byte,
 * the text, then the command's argument (the whisper target; empty when there is none).
 */
public final class NamedPacket extends MessageHandler {
    public final Channels header;
    public final String name;
    public final String args;

    public NamedPacket(Channels header, String name) {
        this(header, name, null);
    }

    public NamedPacket(Channels header, String name, String args) {
        this.header = header;
        this.name = name;
        this.args = args;
    }

    @Override
    public final void write(ClientConnection2 con, ByteBuffer stream) {
        stream.put(this.header.code);
        // The encoding of the name is left to BufferStrings.
        Codec2.writeString(this.name, stream);
        Codec2.writeString(this.args == null ? "" : this.args, stream);
    }

}
